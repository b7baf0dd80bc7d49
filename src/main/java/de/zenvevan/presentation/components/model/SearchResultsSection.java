/*
 * Holds one group of search results for a list screen: a generic list of result objects, a title
 * given either as text or as a resource id, and a TYPE tag that callers use to tell sections
 * apart. It is a plain mutable holder. Each constructor fills a different subset of fields, and
 * every field can be replaced later through its setter.
 */
package de.zenvevan.presentation.components.model;

import java.util.ArrayList;

public class SearchResultsSection<T> {

    /**
     * Kinds of section a caller can tag a section with; this class only stores the value and never
     * branches on it.
     */
    public enum TYPE {
        ACTIVITIES_TITLE,
        ACTIVITIES,
        DIRECTORIES
    }

    private String              mSectionName;
    /**
     * Title as a resource id; stays 0 unless the four-argument constructor or setSectionNameResId
     * sets it.
     */
    private int                 mSectionNameResId;
    private ArrayList<T>        mSearchResultsArray;
    private SearchResultsSection.TYPE mSectionType;

    /**
     * Leaves every reference field null and the resource id 0, so callers must set the list before
     * reading it.
     */
    public SearchResultsSection() {}

    public SearchResultsSection(ArrayList<T> objectsArray, String objectListTitle, int objectListTitleResId, TYPE sectionType) {
        super();
        mSearchResultsArray = objectsArray;
        mSectionName = objectListTitle;
        mSectionNameResId = objectListTitleResId;
        mSectionType = sectionType;
    }

    /**
     * Leaves the title resource id at 0; the list reference is stored as passed, so later changes
     * to the caller's list show through here.
     */
    public SearchResultsSection(ArrayList<T> objectsArray, String objectListTitle, TYPE sectionType) {
        super();
        mSearchResultsArray = objectsArray;
        mSectionName = objectListTitle;
        mSectionType = sectionType;
    }

    /**
     * Only this constructor creates its own empty list, so getSearchResultsArray does not return
     * null for a section built this way.
     */
    public SearchResultsSection(String objectListTitle, TYPE sectionType) {
        super();
        mSectionName = objectListTitle;
        mSectionType = sectionType;
        mSearchResultsArray = new ArrayList<>();
    }

    public ArrayList<T> getSearchResultsArray() {
        return mSearchResultsArray;
    }

    public void setSearchResultsArray(ArrayList<T> objectsArray) {
        mSearchResultsArray = objectsArray;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String objectListTitle) {
        mSectionName = objectListTitle;
    }

    public SearchResultsSection.TYPE getSectionType() {
        return mSectionType;
    }

    public void setSectionType(SearchResultsSection.TYPE sectionType) {
        mSectionType = sectionType;
    }

    public int getSectionNameResId() {
        return mSectionNameResId;
    }

    public void setSectionNameResId(int sectionNameResId) {
        mSectionNameResId = sectionNameResId;
    }
}
