/*
 * Builds a dialog that lists what beacon scanning still lacks: Bluetooth turned on, location
 * services turned on, or location permission granted through the app settings. newInstance works
 * out that list from the activity and returns null when nothing is missing, so callers must check
 * for null before showing it. Each time the fragment resumes, for example after the user comes
 * back from a settings screen, the list is worked out again. The adapter is then refilled, or the
 * dialog closes itself once the list is empty. Tapping a row opens the matching system screen, and
 * dismissal is passed on to the listener given to newInstance.
 */
package de.zenvevan.presentation.fragments.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import de.zenvevan.R;
import de.zenvevan.managers.LocationProvider;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.BluetoothUtils;
import de.zenvevan.utils.UtilsGUI;
import de.zenvevan.utils.beacons.BeaconPermissions;

import java.util.ArrayList;

public class BeaconsPermissionsDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Set only through newInstance rather than through fragment arguments, so it survives rotation
     * only because onCreateDialog retains the instance.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Created in onCreateDialog and refilled by update(), which clears and re-adds the rows.
     */
    private ArrayAdapter<BeaconPermission> stringArrayAdapter;

    /**
     * Each value is one row of the dialog; ArrayAdapter shows a row's text by calling toString, so
     * the title is looked up from the string resources on every call.
     */
    public enum BeaconPermission {
        BLUETOOTH_ON(R.string.enable_bluetooth),
        LOCATION_ON(R.string.enable_location),
        GRANT_LOCATION_PERMISSION(R.string.grant_location_permission);

        private int mTitleResId;

        BeaconPermission(int resId) {
            mTitleResId = resId;
        }

        @Override
        public String toString() {
            return ApplicationProvider.context().getResources().getString(mTitleResId);
        }
    }

    /**
     * Starts empty and is replaced by newInstance; ArrayAdapter keeps this same list, so clear and
     * addAll in update() change it in place.
     */
    private ArrayList<BeaconPermission> mBeaconPermissions = new ArrayList<>();

    /**
     * Returns null when nothing is missing, e.g. Bluetooth on, location services on and no
     * rationale to show gives an empty list and so no dialog.
     */
    public static BeaconsPermissionsDialogFragment newInstance(DialogInterface.OnDismissListener onDismissListener, Activity activity) {

        ArrayList<BeaconPermission> permissions = createListOfPermissions(activity);
        if (permissions.size() > 0) {
            BeaconsPermissionsDialogFragment permissionsDialog = new BeaconsPermissionsDialogFragment();
            permissionsDialog.setBeaconPermissions(permissions);
            permissionsDialog.setOnDismissListener(onDismissListener);

            return permissionsDialog;
        } else {
            return null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Keeps this instance across configuration changes so the permission list and dismiss
        // listener, held only in fields, are not lost.
        setRetainInstance(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(getString(R.string.permissions_info));
        builder.setMessage(getString(R.string.beacons_permissions_message));

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_list_view, null);

        ListView listView = (ListView) dialogView.findViewById(R.id.list_view);
        // Each row uses dialog_list_item and puts the permission's title into its R.id.button
        // view.
        stringArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.dialog_list_item, R.id.button, mBeaconPermissions);
        listView.setAdapter(stringArrayAdapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);

        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        // Re-checks on every resume so rows the user has just fixed in a settings screen
        // disappear.
        super.onResume();
        updatePermissions(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        // The adapter holds only BeaconPermission values, so the cast matches every row.
        BeaconPermission permission = (BeaconPermission) parent.getItemAtPosition(position);

        switch (permission) {
            case BLUETOOTH_ON:
                BluetoothUtils.requestBleManagerPermissionIfNecessary(getActivity());
                break;
            case LOCATION_ON:
                UtilsGUI.displayLocationSetting(getActivity(), -1);
                break;
            case GRANT_LOCATION_PERMISSION:
                UtilsGUI.displayApplicationSettings(getActivity(), -1);
                break;
        }
    }

    /**
     * clear and addAll each notify the ListView by default, so the rows redraw without a separate
     * notify call.
     */
    private void update(ArrayList<BeaconPermission> listOfPermissions) {
        stringArrayAdapter.clear();
        stringArrayAdapter.addAll(listOfPermissions);
    }

    public void updatePermissions(Activity activity) {
        // Skips the work when the fragment is not attached, since there is then no dialog to
        // refresh or dismiss.
        if (!isAdded()) {
            return;
        }
        ArrayList<BeaconPermission> permissions = createListOfPermissions(activity);
        if (permissions.size() > 0) {
            update(permissions);
        } else {
            // Allowing state loss lets the dialog close even if the activity state was already
            // saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Rows come out in a fixed order: Bluetooth, then location services, then permission; e.g.
     * Bluetooth off and rationale true gives [BLUETOOTH_ON, GRANT_LOCATION_PERMISSION].
     */
    private static ArrayList<BeaconPermission> createListOfPermissions(Activity activity) {
        ArrayList<BeaconPermission> permissions = new ArrayList<>();

        if (!BluetoothUtils.isBluetoothEnabled()) {
            permissions.add(BeaconPermission.BLUETOOTH_ON);
        }

        // Location services are only checked when BeaconPermissions says location permission is
        // needed at all.
        if (BeaconPermissions.isNecessaryLocationPermission()) {
            if (!LocationProvider.instance().isLocationServiceEnabled()) {
                permissions.add(BeaconPermission.LOCATION_ON);
            }
        }

        // Location permission was denied before, offer the application settings
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // shouldShowRequestPermissionRationale is false if the permission was never asked for,
            // so this row does not appear before the first request.
            permissions.add(BeaconPermission.GRANT_LOCATION_PERMISSION);
        }

        return permissions;
    }

    /**
     * Called only from newInstance, before the dialog is built.
     */
    private void setBeaconPermissions(ArrayList<BeaconPermission> permissions) {
        mBeaconPermissions = permissions;
    }

    private void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }
}
