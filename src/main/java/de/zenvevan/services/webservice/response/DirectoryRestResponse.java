package de.zenvevan.services.webservice.response;

import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryFolder;

import java.util.ArrayList;

/**
 * The top-level nodes of a directory tree and the tree's title. getDirectoryFolder wraps them in a
 * root folder carrying that title; without nodes there is no folder.
 */
public class DirectoryRestResponse extends BaseRestResponse {

    private String title;

    private ArrayList<DirectoryContent> nodes;

    public String getTitle() {
        return title;
    }

    public void setNodes(ArrayList<DirectoryContent> nodes) {
        this.nodes = nodes;
    }

    public DirectoryFolder getDirectoryFolder() {
        if (nodes == null) {
            return null;
        }
        DirectoryFolder folder = new DirectoryFolder(nodes);
        folder.setTitle(title);
        return folder;
    }
}
