/*
 * Accepts only the directory-stream entries that Files.isDirectory reports as directories,
 * following symbolic links.
 */
package com.ca.gateway.rest.api;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

final class DirectoryFilter implements DirectoryStream.Filter<Path> {
    @Override
    public boolean accept(final Path path)
            throws IOException {
        return Files.isDirectory(path);
    }
}
