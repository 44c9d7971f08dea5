package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.DependencyListMO;
import com.ca.gateway.rest.api.FolderType;
import com.ca.gateway.rest.api.GatewayManagementGatewayClient;
import com.ca.gateway.rest.api.ItemNode;
import com.ca.gateway.rest.api.ItemReferenceType;
import com.ca.gateway.rest.api.ManagedObjectUtils;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * API entity for resolving API entities of type "Folder"
 */
@RestManResource
public class FolderEntityResource extends ApiEntityResourceImpl<FolderType> {
    private static final String[] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
    public static String itemType = decode(toChars(""));
    public static String rootFolderID = decode(toChars(""));

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return strings[0];
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull final FolderType folderType) {
        return getObjectFactory().createFolder(folderType);
    }

    @NotNull
    @Override
    public Class<FolderType> getManagedObjectType() {
        return FolderType.class;
    }

    /**
     * Builds an item tree for the dependencies of the specified Folder Id or Name.
     * If an Id is provided then it takes precedence over a Name.
     * If the Name is used then the Name must exactly match one Folder item.
     * If neither an Id nor a Name is provided, the root palette folder is used.
     * @param id the Folder Id
     * @param name the Folder Name
     * @param reverse whether to request the dependency level -1 instead of 1
     * @return the ItemNode tree representation of the API Folder's dependencies
     */
    public ItemNode getPaletteTree(@Nullable String id, @Nullable String name, boolean reverse) {
        // palette folderID or pass in id or name
        String theItemID = null;
        if (id == null && name == null) {
            theItemID = rootFolderID;
        } else if (id == null) {
            List<ItemReferenceType> item = getFoldersByName(name);
            if (item.size() > 1)
                throw new IllegalStateException(strings[3] + name + strings[1]);
            if (item.size() == 0)
                throw new IllegalStateException(strings[4] + name + strings[2]);
            theItemID = item.get(0).getId();
        } else {
            theItemID = id;
        }
        // get the dependencies of the Folder
        ItemReferenceType deps = getDependencies(reverse ? -1 : 1, theItemID);
        DependencyListMO list = (DependencyListMO)deps.getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0).getValue();
        // convert it to a palette tree and return it
        return ManagedObjectUtils.toItemTree(list, new FolderChildTypePredicate(this), new FolderTypePredicate(this));
    }

    /**
     * Returns the dependencies for the folder item identified by the specified Id
     * @param usage the dependency level passed to the request
     * @param folderId the Id of the folder
     * @return an API ItemReferenceType object
     */
    public ItemReferenceType getDependencies(int usage, String folderId) {
        return GatewayManagementGatewayClient.iP10Folders(getRestManClient().getClient(), getRestManClient().getHost())
                .idDependencies(folderId).getAsItemReferenceType(usage);
    }

    /**
     * Returns a Folder item based on the item's name
     * @param name the Folder item name
     * @return an API ItemReferenceType representation of the Folder or list of Folder items
     */
    public List<ItemReferenceType> getFoldersByName(String name) {
        return GatewayManagementGatewayClient.iP10Folders(getRestManClient().getClient(), getRestManClient().getHost())
                .getAsItemsListReferenceType(null, null, Arrays.asList(name), null, null).getItem();
    }

    // Decodes the XOR-masked string constants
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 9;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }}
