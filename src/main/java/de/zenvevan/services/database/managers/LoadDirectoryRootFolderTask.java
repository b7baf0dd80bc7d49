package de.zenvevan.services.database.managers;

import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;

/**
 * Loads a directory root folder with the generator's rules and delivers its nodes.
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
        response.setNodes(mFilteringRuleGenerator.onFilteringRootFolder().getChildren());
        mDataBaseCallback.deliverResponseOnMainThread(response);
    }
}
