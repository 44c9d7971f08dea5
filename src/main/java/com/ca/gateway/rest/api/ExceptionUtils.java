package com.ca.gateway.rest.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Various utilities for exceptions.
 *
 */
public class ExceptionUtils
{
    /**
     * Recursively unnest nested throwables until the root cause is found.
     *
     * @param t The {@link Throwable} you wish to unnest.
     * @return The unnested {@link Throwable} root cause.
     */
    public static @NotNull Throwable unnestToRoot(Throwable t)
    {
        Throwable cause = t.getCause();
        return cause == null ? t : unnestToRoot(cause);
    }

    /**
     * Get the cause if and only if the cause or any nested cause is of a given class.
     *
     * @param t     The base {@link Throwable}
     * @param cause The cause that you are interested in.
     * @param <T>   The type of throwable that you have determined to be the cause.
     * @return The cause if and only if it can be determined that the cause is of a given type.
     */
    @SuppressWarnings("unchecked")
    public static @Nullable <T extends Throwable> T getCauseIfCausedBy(Throwable t, Class<T> cause)
    {
        Throwable c = t;
        while (c != null)
        {
            if (cause.isAssignableFrom(c.getClass()))
            {
                return (T) c;
            }
            c = c.getCause();
        }
        return null;
    }

    /**
     * Returns true if the any nested cause is caused by a specific class.
     *
     * @param t The throwable to recursively check.
     * @param cause The cause used for classification.
     * @return True if any nested cause is caused by a specific class.
     */
    public static boolean causedBy(Throwable t, Class cause)
    {
        return getCauseIfCausedBy(t, cause) != null;
    }
}
