package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.DependencyMO;
import com.ca.gateway.rest.api.Predicate;

/**
 * Returns true if the type of the <code>DependencyMO</code> is a <code>Folder</code>, <code>Service</code>,
 * <code>ServiceAlias</code>, <code>Policy</code>, or <code>PolicyAlias</code>.
 */
class FolderChildTypePredicate extends Predicate<DependencyMO> {

    final FolderEntityResource folderResource;

    /**
     * Creates a <code>FolderChildTypePredicate</code> for the specified <code>FolderEntityResource</code>.
     *
     * @param folderResource the <code>FolderEntityResource</code>.
     */
    FolderChildTypePredicate(FolderEntityResource folderResource) {
        super();
        this.folderResource = folderResource;
    }

    /**
     * @return <code>true</code> if the dependency type is <code>Folder</code>, <code>Service</code>,
     * <code>ServiceAlias</code>, <code>Policy</code>, or <code>PolicyAlias</code>.
     */
    @Override
    public boolean test(DependencyMO dependencyMO) {
        return dependencyMO.getType().equals(FolderEntityResource.itemType) ||
               dependencyMO.getType().equals(ServiceEntityResource.itemType) ||
               dependencyMO.getType().equals(ServiceAliasEntityResource.itemType) ||
               dependencyMO.getType().equals(PolicyEntityResource.itemType) ||
               dependencyMO.getType().equals(PolicyAliasEntityResource.itemType);
    }
}
