// Stand-in for the premium library's PermissionRequester: asks for one runtime permission through
// an activity-result launcher and shows the rationale and result dialogs it is given.
package com.zipoapps.permissions;

import android.app.AlertDialog;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class PermissionRequester {
    private final AppCompatActivity activity;
    private final String permission;
    private final ActivityResultLauncher<String> launcher;
    private Consumer<PermissionRequester> rationale;
    private BiConsumer<PermissionRequester, Boolean> result;

    public PermissionRequester(AppCompatActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> { if (result != null) result.accept(this, granted); });
    }

    /** Sets the rationale callback. */
    public PermissionRequester l(Consumer<PermissionRequester> rationale) {
        this.rationale = rationale;
        return this;
    }

    /** Sets the result callback. */
    public PermissionRequester j(BiConsumer<PermissionRequester, Boolean> result) {
        this.result = result;
        return this;
    }

    /** Asks for the permission, or first shows the rationale where the activity should. */
    public void d() {
        if (rationale != null && activity.shouldShowRequestPermissionRationale(permission)) rationale.accept(this);
        else launcher.launch(permission);
    }

    /** The rationale dialog: its ok asks for the permission. */
    public void g(int title, int message, int ok) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, (d, w) -> launcher.launch(permission)).show();
    }

    /** A dialog of the four strings; either button closes it. */
    public void f(int title, int message, int positive, int negative) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positive, null).setNegativeButton(negative, null).show();
    }
}
