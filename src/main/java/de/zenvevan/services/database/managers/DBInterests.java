/*
 * Stores interest groups and their interests, tracks which ones the user has checked, and turns
 * that checked state into SQL filters for other queries. Interests link to their group through
 * fk_interests_group, while activities and pages get separate link rows holding an interest's
 * object id. Checked state lives in each row's checked column, so most methods here rewrite that
 * flag and save row by row. appendInterestsFilter reads the checked hotel and the current
 * selection, then either leaves a query alone or adds, depending on brand configuration, a
 * per-group EXISTS/INTERSECT clause or a join on the selected ids.
 */
package de.zenvevan.services.database.managers;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import de.zenvevan.data.Activity;
import de.zenvevan.data.ActivityInterest;
import de.zenvevan.data.BaseModel;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.directory.PageInterest;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.webservice.response.UserInterestsResponse;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class DBInterests extends DBBaseManager {

    /**
     * Delivers every group, including groups with no interests, on the main thread.
     */
    public void getAllUserInterests(DataBaseCallback<UserInterestsResponse> callback) {
        ArrayList<InterestsGroup> interestsGroups = getAllInterestsGroups();

        callback.deliverResponseOnMainThread(new UserInterestsResponse(interestsGroups));
    }

    public ArrayList<InterestsGroup> getAllInterestsGroups() {
        List<InterestsGroup> interestsGroups = new Select().from(InterestsGroup.class).execute();
        for (InterestsGroup interestsGroup : interestsGroups) {
            interestsGroup.setInterests(interestsGroup.getManyFrom(Interest.class, "fk_interests_group"));
        }

        return new ArrayList<>(interestsGroups);
    }

    public ArrayList<InterestsGroup> getAllNonEmptyInterestsGroups() {

        List<InterestsGroup> interestsGroups = new Select().from(InterestsGroup.class).execute();

        // An explicit iterator lets groups be removed while the list is walked. Removing inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<InterestsGroup> iterator = interestsGroups.iterator();
        while (iterator.hasNext()) {
            InterestsGroup interestsGroup = iterator.next();
            interestsGroup.setInterests(interestsGroup.getManyFrom(Interest.class, "fk_interests_group"));
            // A group is dropped when getManyFrom gives null or an empty list, so only groups with
            // at least one interest remain.
            if (interestsGroup.getInterests() == null || interestsGroup.getInterests().isEmpty()) {
                iterator.remove();
            }
        }

        ArrayList<InterestsGroup> result = new ArrayList<>(interestsGroups);

        Timber.e("NON EMPTY RESULT SIZE IS ######## " + result.size());
        Timber.e("NON EMPTY INTERESTS GROUPS SIZE IS ######## " + interestsGroups.size());

        return result;
    }

    public List<Interest> getCheckedInterests() {
        return new Select().from(Interest.class).where("checked=1").execute();
    }

    public List<InterestsGroup> getCheckedInterestsGroups() {
        return new Select().from(InterestsGroup.class).where("checked=1").execute();
    }

    public ArrayList<Long> getCheckedInterestIds() {
        List<Interest> checkedInterests = getCheckedInterests();
        ArrayList<Long> interestIds = new ArrayList<>();
        for (Interest interest : checkedInterests) {
            // Collects object ids rather than local row ids, because the link rows and the filters
            // match on object ids.
            interestIds.add(interest.getObjectId());
        }

        return interestIds;
    }

    //replace stored interests with the given list
    public void saveInterestsList(ArrayList<InterestsGroup> interestsGroupResults) {
        // Null or empty input returns early and leaves the stored groups in place.
        if (interestsGroupResults == null || interestsGroupResults.size() < 1) {
            return;
        }

        ActiveAndroid.beginTransaction();
        try {
            // The delete runs inside the same transaction, so both tables are cleared and refilled
            // together or not at all.
            new DBInterests().deleteInterests();
            for (int i = 0; i < interestsGroupResults.size(); i++) {
                InterestsGroup group = interestsGroupResults.get(i);
                // Group object ids are reset to list positions, so they restart at 0 on every
                // replace. For example, the third group gets 2.
                group.setObjectId(i);
                group.save();
                ArrayList<Interest> interests = group.getInterests();
                if (interests != null) {
                    for (Interest interest : interests) {
                        interest.setInterestsGroup(group);
                        interest.save();
                    }
                }
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    //save interests groups and link their interests to them
    public void updateInterestsList(ArrayList<InterestsGroup> interestsGroups) {
        // Nothing is deleted here. Both interestsGroups and each group's interests list must be
        // non-null, because both are iterated directly.
        ActiveAndroid.beginTransaction();
        try {
            for (InterestsGroup group : interestsGroups) {
                group.save();
                for (Interest interest : group.getInterests()) {
                    interest.setInterestsGroup(group);
                    interest.save();
                }
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    //persist interests for the user and set checked value
    public void saveUserInterestsList(ArrayList<Interest> userInterests) {

        ActiveAndroid.beginTransaction();

        try {

            // Every flag is cleared first, so once this commits only the given interests are
            // checked.
            resetAllUserInterests();

            for (Interest interest : userInterests) {
                // A stored row with the same object id takes the new name and is saved in place.
                // Otherwise the given interest is inserted as a new checked row.
                Interest existingInterest = new Select().from(Interest.class).where("object_id=" + interest.getObjectId()).executeSingle();
                if (existingInterest != null) {
                    existingInterest.setName(interest.getName());
                    interest = existingInterest;
                }
                interest.setChecked(true);
                interest.save();
            }

            ActiveAndroid.setTransactionSuccessful();

        } finally {

            ActiveAndroid.endTransaction();

        }
    }

    //reset state of all interests
    public void resetAllUserInterests() {
        updateAllUserInterestsWithSelectedValue(false);
    }

    //set checked state of all interests
    public void updateAllUserInterestsWithSelectedValue(boolean checked) {
        List<Interest> interests = new Select().from(Interest.class).execute();
        updateInterestsWithSelectedValue(interests, checked);
    }

    /**
     * With updateInterests false, only the group's own flag changes. With true, the same flag is
     * also written to every interest in the group's in-memory list.
     */
    public void updateInterestsGroupWithSelectedValue(InterestsGroup interestsGroup, boolean checked, boolean updateInterests) {
        interestsGroup.setChecked(checked);
        interestsGroup.save();
        if (updateInterests) {
            updateInterestsWithSelectedValue(interestsGroup.getInterests(), checked);
        }
    }

    private void updateInterestsWithSelectedValue(List<Interest> interests, boolean checked) {
        for (Interest interest : interests) {
            interest.setChecked(checked);
            interest.save();
        }
    }

    public void deselectActiveInterestsGroups() {
        List<InterestsGroup> checked = new Select().from(InterestsGroup.class).where("checked=1").execute();

        for (InterestsGroup interestsGroup : checked) {
            interestsGroup.setChecked(false);
            interestsGroup.save();
        }
    }

    public void deselectActiveInterests() {
        List<Interest> checkedInterests = new Select().from(Interest.class).where("checked=1").execute();
        updateInterestsWithSelectedValue(checkedInterests, false);
    }

    public List<Interest> getAllInterests() {
        return new Select().from(Interest.class).execute();
    }

    public void deleteInterests() {
        new Delete().from(InterestsGroup.class).execute();
        new Delete().from(Interest.class).execute();
    }

    /**
     * A link row is inserted for each interest on every call. Nothing is looked up or removed
     * first.
     */
    public void updateOrSaveInterestsForActivity(ArrayList<Interest> interests, Activity activity) {
        for (Interest interest : interests) {
            ActivityInterest activityInterest = new ActivityInterest();
            activityInterest.setActivity(activity);
            activityInterest.setInterest(interest.getObjectId());
            activityInterest.save();
        }
    }

    public void updateOrSaveInterestsForPage(ArrayList<Interest> interests, Page page) {
        for (Interest interest : interests) {
            PageInterest pageInterest = new PageInterest();
            pageInterest.setPage(page);
            pageInterest.setInterest(interest.getObjectId());
            pageInterest.save();
        }
    }

    /**
     * Every other interest is unchecked first, leaving this one as the only selected interest.
     */
    public void markUniqueInterestSelected(Interest interest) {
        resetAllUserInterests();
        interest.setChecked(true);
        interest.save();
    }

    public From appendInterestsFilter(From from, String queriedTableName, Class<? extends BaseModel> joinedModel, String hotelIdColumn) {
        // A checked hotel must exist, because hasInterests is called on it without a null check.
        Hotel checkedHotel = HotelManager.instance().getCheckedHotel();
        ArrayList<Long> hotelInterests = new DBInterests().getCheckedInterestIds();

        // The selection is compared by count. With 10 stored interests and all 10 checked, the
        // selection counts as total and no filter is added.
        boolean isTotallySelected = new DBInterests().getAllInterests().size() == hotelInterests.size();

        // The filter applies only when some but not all interests are checked and the hotel has
        // interests. For example, 3 of 10 checked adds it, while 0 or 10 checked returns from
        // unchanged.
        boolean applyInterestsFilter = !isTotallySelected && checkedHotel.hasInterests() && !hotelInterests.isEmpty();
        if (!applyInterestsFilter) {
            return from;
        }

        if (BrandsConfig.IS_ANNOUNCE_BRAND) {
            return appendAndFilterOnInterestsGroups(from, queriedTableName, joinedModel, hotelIdColumn, "fk_interest");
        } else {
            return appendJoinQueryInList(from, queriedTableName, joinedModel, hotelIdColumn, "fk_interest", hotelInterests);
        }
    }

    private From appendAndFilterOnInterestsGroups(From from, String queriedTableName, Class<? extends BaseModel> joinedModel, String hotelIdColumn, String interestColumn) {
        // The aliased table lets each subquery refer to its own copy of the link table. For
        // example, ActivityInterest becomes ActivityInterest_assoc_model.
        final String alias = joinedModel.getSimpleName() + "_assoc_model";
        final String modelColumn = alias + "." + hotelIdColumn;
        ArrayList<InterestsGroup> interestsGroups = new DBInterests().getAllInterestsGroups(); // all interests groups

        final List<String> list = new ArrayList<>();
        for (InterestsGroup interestsGroup : interestsGroups) {
            final List<Long> selectedInterestsForGroup = getSelectedInterestsIdsFromGroup(interestsGroup);
            // A group with no checked interest adds no subquery, so it puts no restriction on the
            // results.
            if (!selectedInterestsForGroup.isEmpty()) {
                // one subquery per group: rows linked to any selected interest of that group
                String interestsFromGroupQuery = new Select(modelColumn).from(joinedModel).as(alias)
                        .where(inClause(alias, interestColumn, selectedInterestsForGroup))
                        .and(queriedTableName + ".id=" + modelColumn).toSql();
                list.add(interestsFromGroupQuery);
            }
        }

        // Each subquery yields the outer row's id only if that row links to a selected interest of
        // one group. INTERSECT keeps ids found for every contributing group, so a row must match
        // at least one selected interest in each group that has any. For example, with group A
        // {1,2} and group B {5} checked, a row linked to 2 and 5 passes, but a row linked only to
        // 1 does not.
        from.and(" EXISTS ("+ TextUtils.join(" INTERSECT ", list) + ")");
        return from;
    }

    private ArrayList<Long> getSelectedInterestsIdsFromGroup(InterestsGroup interestsGroup) {
        ArrayList<Long> interestsIds = new ArrayList<>();
        for (Interest interest : interestsGroup.getInterests()) {
            if (interest.isChecked()) {
                interestsIds.add(interest.getObjectId());
            }
        }

        return interestsIds;
    }
}
