package de.zenvevan.presentation.fragments;

import android.content.Intent;

import de.zenvevan.R;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;

/**
 * Base for screens reached through a deep link. The target is read from the activity intent extras
 * child.id, child.key, child.base.id and child.parent.id.
 */
public abstract class DeepLinkingFragment<T> extends BaseFragment {
    protected String objectId;
    protected String objectClassName;
    protected String objectBaseId;
    protected String parentId;
    protected T deepLinkObject;

    /**
     * Implement this method to specify type of deep linked object.
     * @param objectId Unique id of the deep linked object.
     * @return Returns deep linked object.
     */
    public abstract T searchDeepLinkedObject(String objectId, String objectClassName);

    /**
     * Specify here what data should be used on specific detail screen if deep linking is used.
     */
    public abstract void deepLinkingOnDetailsScreen(T deepLinkObject);

    /**
     * In case of deep linking on Tabs it defines, whether item on LIST is preselected or not.
     */
    protected boolean shouldPreselectDeepLinkItemOnList() {
        return getActivity().getIntent().hasExtra("child.id");
    }

    /**
     * All fragments using deep linking mechanism must have set onResponseHandler callback type
     * which triggers {@link #searchDeepLinkedObject(String, String)} and further code in {@link #handleDeepLinking(CallbackType)}
     */
    protected void handleDeepLinking(CallbackType callbackType) {
        // When nothing is cached and the network is up, a request is running. Handling stops here
        // and the method is called again from the response handler. With a cache, or when offline,
        // handling goes on immediately.
        if (!VolleyManager.instance().hasCacheForCallbackType(callbackType) && Utils.isNetworkConnected()) {
            showLoadingProgressBar(); // display progress only when request doesn't come from cache
            return;
        }

        if (getActivity() != null && getActivity().getIntent().hasExtra("child.id")) {
            objectId = getActivity().getIntent().getStringExtra("child.id");
            objectClassName = getActivity().getIntent().getStringExtra("child.key");
            objectBaseId = getActivity().getIntent().getStringExtra("child.base.id");
            parentId = getActivity().getIntent().getStringExtra("child.parent.id");
            deepLinkObject = searchDeepLinkedObject(objectId, objectClassName);
            shouldTrackPushNotificationEvent(objectClassName);
            ((BaseNavigationActivity) getActivity()).removeIntentExtras();

            // The extras are already gone, so a not-found link shows this dialog only once.
            if (deepLinkObject == null) {
                Utils.showOkAlertDialog(getActivity(), getString(R.string.not_found), getString(R.string.page_not_found), null);
                return;
            }

            shouldPreselectDeepLinkItemOnList();
            deepLinkingOnDetailsScreen(deepLinkObject);
        }
    }

    private void shouldTrackPushNotificationEvent(String objectClassName) {
        Intent startActivityIntent = getActivity().getIntent();
        // The event is tracked only once per notification, because both notification extras are
        // removed afterwards.
        if (startActivityIntent.hasExtra("notificationId") && objectClassName != null) {
            Object object = Utils.createObject(objectClassName);
            // The base id is preferred as the event label when present.
            String gaEventLabel = objectBaseId == null ? objectId : objectBaseId;
            // This overwrites the category prefix that later tracking calls in this fragment use.
            mGoogleAnalyticsCategoryPrefix = startActivityIntent.getStringExtra("gaTrackingCategory");
            GAUtils.trackObjectEvent(object, mGoogleAnalyticsCategoryPrefix,
                    "Push notification opened", gaEventLabel, 0);
            startActivityIntent.removeExtra("notificationId");
            startActivityIntent.removeExtra("gaTrackingCategory");
        }
    }
}
