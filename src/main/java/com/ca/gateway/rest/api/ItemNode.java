package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.impl.FolderEntityResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class ItemNode {
    private String name;
    private String id;
    private String type;
    private ItemNode parent;
    private List<ItemNode> childItems;
    public final static String separator = "/";
    public final static char separatorChar = '/';

    public ItemNode(DependencyMO dependencyMO, ItemNode parent) {
        this(dependencyMO);
        this.parent = parent;
    }

    public ItemNode(ItemReferenceType item) {
        childItems = new ArrayList<>();
        this.name = item.getName();
        this.id = item.getId();
        this.type = item.getType();
    }

    public ItemNode(DependencyMO dependencyMO) {
        childItems = new ArrayList<>();
        this.name = dependencyMO.getName();
        this.id = dependencyMO.getId();
        this.type = dependencyMO.getType();
    }

    public ItemNode(String name, String id, String type, ItemNode parent) {
        this(name, id, type);
        this.parent = parent;
    }

    public ItemNode(String name, String id, String type) {
        childItems = new ArrayList<>();
        this.name = name;
        this.id = id;
        this.type = type;
    }

    public List<ItemNode> getChildItems() {
        return childItems;
    }

    public ItemNode getParent() {
        return parent;
    }

    public void setParent(ItemNode parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getChildCount() {
        return childItems.size();
    }

    public boolean isLeaf() {
        return getChildCount() == 0;
    }

    public void add(ItemNode itemNode) {
        childItems.add(itemNode);
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Find a node(s) based on path and type. If the leaf node is a folder then a list with one item is returned.
     * @param rootNode
     * @param path
     * @param type
     * @return List of nodes that match the path and type.
     */
    public static List<ItemNode> findNodeByPath(ItemNode rootNode, String[] path, String type) {
        List<ItemNode> nodeList = new ArrayList<>();
        // case for matching root node
        if (path.length == 1 && ItemNode.separator.equals(path[0]) && rootNode.getType().equalsIgnoreCase(type)) {
            nodeList.add(rootNode);
            return nodeList;
        }
        ItemNode node = rootNode;
        String leafName = null;
        if (!type.equalsIgnoreCase(FolderEntityResource.itemType)) {
            // the last path element is the name of the leaf entity
            leafName = path[path.length-1];
            path = Arrays.copyOf(path, path.length-1);
        }
        for (String name : path) {
            List<ItemNode> childItems = node.getChildItems();
            node = null;
            for (ItemNode childItem : childItems) {
                if (childItem.getType().equalsIgnoreCase(FolderEntityResource.itemType) && childItem.getName().equals(name)) {
                    // leaf nodes don't have children
                    node = childItem;
                    break;
                }
            }
            // node does not exist
            if (node == null) {
                return nodeList;
            }
        }
        if (!type.equalsIgnoreCase(FolderEntityResource.itemType)) {
            // find all leaf entities that have the provided type and name
            for (ItemNode childItem : node.getChildItems()) {
                if (childItem.getType().equalsIgnoreCase(type) && childItem.getName().equals(leafName)) {
                    nodeList.add(childItem);
                }
            }
        } else {
            // found folder
            nodeList.add(node);
        }
        return nodeList;
    }

    /**
     * Get the path of this node by traversing the node's parents up to the root folder or the first node without a parent.
     * @return path of the node
     */
    public String[] getNodePath() {
        Vector<String> path = new Vector<>();
        if (FolderEntityResource.rootFolderID.equals(this.getId())) return new String[0];
        ItemNode node = this;
        do {
            path.insertElementAt(node.getName(), 0);
            node = node.getParent();
        } while (node != null && !(FolderEntityResource.rootFolderID.equals(node.getId())));
        return path.toArray(new String[path.size()]);
    }

    /**
     * Get the node with the given node id.
     * @param node
     * @param id
     * @return ItemNode that matches provided id
     */
    public static ItemNode getNodeById(ItemNode node, String id) {
        // found the node
        if(id.equals(node.getId()))
            return node;
        else {
            for(ItemNode child : node.getChildItems()) {
                ItemNode returnedNode = getNodeById(child,id);
                if(returnedNode != null)
                    return returnedNode;
            }
            return null; // did not find the node
        }
    }

    /**
     * Get the node with the given type and name.
     * @param node
     * @param name
     * @param type
     * @return ItemNode that matches the provided name and type.
     */
    public static ItemNode getNodeByName(ItemNode node, String name, String type) {
        // found the node
        if(type.equalsIgnoreCase(node.getType()) && name.equals(node.getName()))
            return node;
        else {
            for(ItemNode child : node.getChildItems()) {
                ItemNode returnedNode = getNodeByName(child, name, type);
                if(returnedNode != null)
                    return returnedNode;
            }
            return null; // did not find the node
        }
    }
}
