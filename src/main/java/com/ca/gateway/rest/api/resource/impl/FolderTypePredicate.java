package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.DependencyMO;
import com.ca.gateway.rest.api.Predicate;

/**
 * Returns true if the type of the <code>DependencyMO</code> is equal to the
 * item type of <code>FolderEntityResource</code>.
 */
class FolderTypePredicate extends Predicate<DependencyMO> {

    final FolderEntityResource folderResource;

    /**
     * Creates a <code>FolderTypePredicate</code> for the specified <code>FolderEntityResource</code>.
     *
     * @param folderResource the <code>FolderEntityResource</code>.
     */
    FolderTypePredicate(FolderEntityResource folderResource) {
        super();
        this.folderResource = folderResource;
    }

    /**
     * @return <code>true</code> if the dependency type equals {@link FolderEntityResource#itemType}.
     */
    @Override
    public boolean test(DependencyMO dependencyMO) {
        return dependencyMO.getType().equals(FolderEntityResource.itemType);
    }
}
