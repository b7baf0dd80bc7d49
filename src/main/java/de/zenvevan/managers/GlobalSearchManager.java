/*
 * Filters search results in memory, over sections of activities and directory entries that are
 * built in the background. getDefaultValuesAsync starts a thread that builds an activities header,
 * one activities section per date group and one section for each directory content type. After
 * each stage it publishes a copy to the listener on the UI thread and stores it as the default
 * sections. searchFor copies those stored sections and keeps only the objects whose text or title
 * matches, rebuilding the counted headers. The atomic flag shared by both sides tells searchFor
 * that loading is still running, and in that case it returns the sections unfiltered.
 */
package de.zenvevan.managers;

import de.zenvevan.R;
import de.zenvevan.data.ActivitiesGroup;
import de.zenvevan.data.Activity;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.presentation.components.model.SearchResultsSection;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.StringUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsDate;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  This class is responsible for searching for data matching filter text
 */
public class GlobalSearchManager
{

    /**
     * Holds the latest published snapshot. It is assigned only inside the UI-thread runnable of
     * shouldUpdateList, and searchFor reads it only through a copy.
     */
    private ArrayList<SearchResultsSection<? extends BaseObjects>> mDefaultSearchResultsSections;
    /**
     * Set by the loading thread for the whole build and read by searchFor on another thread, so it
     * is atomic to be seen across threads.
     */
    private AtomicBoolean isLoadingDefaultValues = new AtomicBoolean(false);

    /**
     * Every callback is posted through Utils.runOnUIThread. onLoadingDefaultValuesStarted fires
     * from searchFor when a non-empty search meets a load that is still running.
     */
    public interface SearchDefaultValuesListener
    {
        void onUpdateDefaultValues(ArrayList<SearchResultsSection<? extends BaseObjects>> searchResultsSections);
        void onLoadingDefaultValuesStarted();
        void onLoadingDefaultValuesFinished();
    }

    /**
     * Retrieves results for specified filter text from already loaded default values.
     * @param filterText Text to find in titles and headers
     * @param searchDefaultValuesListener Listener to be informed with result when filtering has finished.
     * @return Results for specified filter text from already loaded default values.
     */
    public ArrayList<SearchResultsSection<? extends BaseObjects>> searchFor(String filterText,
                                                                            SearchDefaultValuesListener searchDefaultValuesListener)
    {
        // Works on a copy so that neither the returned list nor the filtering below changes the
        // stored default sections.
        ArrayList<SearchResultsSection<? extends BaseObjects>> finalList = new ArrayList<>(mDefaultSearchResultsSections);

        if (filterText == null || filterText.isEmpty())
        {
            return finalList;
        }

        // A non-empty search made during loading gets the partial defaults unfiltered.
        if(isLoadingDefaultValues.get())
        {
            // default values loading is in progress
            loadingDefaultValuesInProgress(searchDefaultValuesListener);
            return finalList;
        }

        ArrayList<SearchResultsSection<? extends BaseObjects>> defaultSections = finalList;
        finalList = new ArrayList<>();

        int titlesCount = 0;
        SearchResultsSection<BaseObjects> newSection;

        // Each section with at least one hit becomes a new section of the same type, in the
        // original order. Sections with no hits are dropped.
        for (SearchResultsSection<? extends BaseObjects> section : defaultSections)
        {
            ArrayList<BaseObjects> filtered = getFilteredList(section.getSearchResultsArray(), filterText);

            // if no hit for this section
            if (filtered.isEmpty())
            {
                continue;
            }

            // create a new section
            newSection = new SearchResultsSection<>();
            newSection.setSectionType(section.getSectionType());
            newSection.setSearchResultsArray(filtered);
            finalList.add(newSection);

            // Activity hits are summed across all date sections for the single header inserted
            // below. Directory sections instead get their header rebuilt from the string resource
            // that addDirectoriesSection stored with them, showing the new hit count.
            if (newSection.getSectionType() == SearchResultsSection.TYPE.ACTIVITIES)
            {
                titlesCount += filtered.size();
                newSection.setSectionName(section.getSectionName());   // leave original date/header
            }
            else if(newSection.getSectionType() == SearchResultsSection.TYPE.DIRECTORIES)
            {
                //update title number
                int newTitleNumber = filtered.size();
                String newTitle = StringUtils.formatSearchResultsHeader(newTitleNumber,
                        ApplicationProvider.context().getString(section.getSectionNameResId()));
                newSection.setSectionName(newTitle);
            }
        }

        // Example: date sections with 2 and 3 hits give titlesCount 5, so a header counting 5 is
        // put at index 0, above every date section.
        if (titlesCount > 0)
        {
            String header = StringUtils.formatSearchResultsHeader(titlesCount,
                    ApplicationProvider.context().getString(R.string.tab_activities_key));
            finalList.add(0, new SearchResultsSection(header, SearchResultsSection.TYPE.ACTIVITIES_TITLE));
        }

        return finalList;
    }

    /**
     * Keeps each object whose text or title matches, in input order. A null list yields an empty
     * list, so the caller drops that section.
     */
    private ArrayList<BaseObjects> getFilteredList(ArrayList<? extends BaseObjects> objectsArrayList, String filterText)
    {
        ArrayList<BaseObjects> filteredList = new ArrayList<>();
        if (objectsArrayList == null)
        {
            return filteredList;
        }
        for (BaseObjects baseObjects: objectsArrayList)
        {
            final String text = baseObjects.getText();
            final String titleText = baseObjects.getTitle();
            if (Utils.searchForText(filterText, text) || Utils.searchForText(filterText, titleText))
            {
                filteredList.add(baseObjects);
            }
        }

        return filteredList;
    }

    /**
     * Loads default values to be shown, when search field is empty.
     * @param searchDefaultValuesListener Listener informed about the loading progress and results.
     */
    public void getDefaultValuesAsync(SearchDefaultValuesListener searchDefaultValuesListener)
    {
        // Returns at once; the results arrive only through the listener.
        new Thread(() -> createDefaultValues(searchDefaultValuesListener)).start();
    }

    private void createDefaultValues(SearchDefaultValuesListener defaultValuesListener)
    {
        // Set first, so that a search made during the activity and directory reads sees that
        // loading is in progress.
        isLoadingDefaultValues.set(true);
        ArrayList<SearchResultsSection<? extends BaseObjects>> searchResults = new ArrayList<>();

        // Activities
        final ArrayList<Activity> activitiesList = ActivitiesManager.instance().getActivitiesList();
        final ArrayList<ActivitiesGroup> activitiesGroups = ActivitiesManager.instance().groupActivitiesByDate(activitiesList);

        //update array list with all activities
        final int activityCount = (activitiesList == null) ? 0 : activitiesList.size();
        // With no activities there is no activities header and no date sections; the groups are
        // iterated only when the list has items.
        if (activityCount > 0)
        {
            String header = StringUtils
                    .formatSearchResultsHeader(activityCount, ApplicationProvider.context().getString(R.string.tab_activities_key));
            searchResults.add(new SearchResultsSection(header, SearchResultsSection.TYPE.ACTIVITIES_TITLE));

            // One ACTIVITIES section per date group, named by its formatted start date, which
            // searchFor keeps as the section name.
            for (ActivitiesGroup group : activitiesGroups)
            {
                //get date header
                final String activityGroupTitle = UtilsDate.INSTANCE.formatStartDate(group.getDate(), ApplicationProvider.context());
                SearchResultsSection<Activity> section = new SearchResultsSection(group.getActivities(), activityGroupTitle,
                        SearchResultsSection.TYPE.ACTIVITIES);
                searchResults.add(section);
            }
        }

        // Results are published after each stage so activities can show before directories finish.
        // A copy of the list is handed over each time, so later stages do not change published lists.
        shouldUpdateList(searchResults, defaultValuesListener);

        addDirectoriesSection(searchResults, DirectoryContentType.DIRECTORY, R.string.tab_directory_key);
        shouldUpdateList(searchResults, defaultValuesListener);

        addDirectoriesSection(searchResults, DirectoryContentType.DIRECTORY_BRANDS, R.string.tab_brands);
        shouldUpdateList(searchResults, defaultValuesListener);
        // The flag is cleared before the finished callback is posted, so a search it triggers is filtered.
        isLoadingDefaultValues.set(false);
        loadingDefaultValuesFinished(defaultValuesListener);
    }

    private void shouldUpdateList(final ArrayList<SearchResultsSection<? extends BaseObjects>> searchResults,
                                  final SearchDefaultValuesListener defaultValuesListener)
    {
        // The snapshot is taken on the loading thread before the next stage appends to
        // searchResults, so each published list holds only the sections built so far.
        final ArrayList<SearchResultsSection<? extends BaseObjects>> snapshot = new ArrayList<>(searchResults);
        Utils.runOnUIThread(() -> {
            defaultValuesListener.onUpdateDefaultValues(snapshot);
            // Stored on the UI thread right after the listener is told, so searchFor filters the
            // same list the listener received.
            mDefaultSearchResultsSections = snapshot;
        });
    }

    private void loadingDefaultValuesInProgress(final SearchDefaultValuesListener defaultValuesListener)
    {
        Utils.runOnUIThread(defaultValuesListener::onLoadingDefaultValuesStarted);
    }

    private void loadingDefaultValuesFinished(final SearchDefaultValuesListener defaultValuesListener)
    {
        Utils.runOnUIThread(defaultValuesListener::onLoadingDefaultValuesFinished);
    }

    private void addDirectoriesSection(ArrayList<SearchResultsSection<? extends BaseObjects>> searchResults,
            DirectoryContentType contentType, int titleResId)
    {
        // A missing root folder passes null children to the flattening, and its result is checked
        // for null or empty below.
        DirectoryFolder directoryFolder =
                DirectoryManager
                        .instance()
                        .getRootDirectoryFolder(contentType);

        ArrayList<BaseObjects> directoryObjectArray =
                DirectoryFolder
                        .getFlattenedChildrenWithParentName(directoryFolder == null
                                ? null
                                : directoryFolder.getChildren(), null);

        // A content type with no entries adds no section, so its header appears only when it has
        // entries.
        if (directoryObjectArray != null && !directoryObjectArray.isEmpty())
        {
            String title = StringUtils.formatSearchResultsHeader(directoryObjectArray.size(),
                    ApplicationProvider.context().getString(titleResId));

            // titleResId is kept in the section so that searchFor can rebuild this header with a
            // filtered count.
            searchResults.add(new SearchResultsSection<>(directoryObjectArray, title, titleResId,
                    SearchResultsSection.TYPE.DIRECTORIES));
        }
    }
}
