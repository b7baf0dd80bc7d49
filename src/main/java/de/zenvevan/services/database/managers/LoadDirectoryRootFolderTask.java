package de.zenvevan.services.database.managers;

import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;

/**
 * Loads a directory root folder with the generator's rules and delivers its nodes. A folder with
 * no nodes counts as none stored: the response then holds no folder, as the callers' logs expect.
 */
class LoadDirectoryRootFolderTask implements Runnable {

    private final DBDirectoryFolder.FilteringRuleGenerator mFilteringRuleGenerator;
    private final DataBaseCallback<DirectoryRestResponse> mDataBaseCallback;

    LoadDirectoryRootFolderTask(DBDirectoryFolder.FilteringRuleGenerator filteringRuleGenerator, DataBaseCallback<DirectoryRestResponse> dataBaseCallback) {
        mFilteringRuleGenerator = filteringRuleGenerator;
        mDataBaseCallback = dataBaseCallback;
    }

    @Override
    public void run() {
        DirectoryRestResponse response = new DirectoryRestResponse();
        DirectoryFolder folder = mFilteringRuleGenerator.onFilteringRootFolder();
        if (folder.hasChildren()) {
            response.setNodes(folder.getChildren());
        }
        mDataBaseCallback.deliverResponseOnMainThread(response);
    }
}
