/*
 * Robolectric tests that drive the app the way a user would: they launch the launcher activity,
 * click menu items, answer dialogs and read views built by the adapters. Each test puts data
 * straight into a NoteStore on the test application context, which the activities also open, and
 * then checks both the screens and the store. Helpers cover the repeated steps: launching,
 * answering a text dialog, reading a text view from a list row, following the next started
 * activity and opening a folder screen. An ad being shown is detected through the log entry the
 * InterstitialAd stub writes.
 */
package com.brilarix.fastnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastNotesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application context the activities use, so folders and notes added here
     * appear in their lists.
     */
    private final NoteStore store = new NoteStore(context);

    // The app as Android starts it: the launcher activity resolved from the manifest
    private MainActivity launch() throws Exception {
        // The launcher is read from the manifest rather than named, so the cast below fails if
        // MainActivity stops being the launcher. setup() runs create, start and resume, so onStart
        // has already filled the grid.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    // Types into the latest dialog's text field and presses Ok
    private static void answer(String text) {
        // The latest dialog must be a text-input AlertDialog that was just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the Ok handler posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AdapterView<?> list, int position, int id) {
        // Builds a fresh row view with no view to reuse and reads one text view from it by id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Checks which activity was started and then builds it with that same intent, so its extras
     * reach the new screen. It throws if nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private ShowAllNoteActivity folder(String name) {
        // Opens a folder's note list directly, without going through MainActivity.
        return Robolectric.buildActivity(ShowAllNoteActivity.class,
                new Intent(context, ShowAllNoteActivity.class).putExtra("folder_name", name)).setup().get();
    }

    @Test
    public void launcherShowsSavedFolders() throws Exception {
        store.addFolder("Work");
        GridView grid = (GridView) launch().findViewById(R.id.grid_view);
        assertEquals(1, grid.getCount());
        assertEquals("Work", text(grid, 0, R.id.diary_name));
    }

    @Test
    public void addFolderSavesItAndRefusesAnEmptyName() throws Exception {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.add_folder);
        // The empty answer is refused with a toast and no folder is added, so the grid still shows
        // only Home afterwards.
        answer("");
        assertEquals("Empty Folder Name is Not Acceptable, Try Again", ShadowToast.getTextOfLatestToast());
        shadowOf(main).clickMenuItem(R.id.add_folder);
        answer("Home");
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        assertEquals(1, grid.getCount());
        assertEquals("Home", text(grid, 0, R.id.diary_name));
        // MainActivity shows a toast only for an empty name, so this message is expected from the
        // add path in the store.
        assertEquals("Folder Saved", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Always long-presses position 0 by calling the listener directly. Choice 0 picks Rename and 1
     * picks Delete, in the order MainActivity lists them.
     */
    private void longPress(MainActivity main, int choice) {
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, choice, choice);
    }

    @Test
    public void renameFolderMovesItsNotes() throws Exception {
        store.addFolder("Work");
        store.addNote("Work", "call Bob", "1 Jan 2026");
        MainActivity main = launch();
        longPress(main, 0);
        answer("Job");
        assertEquals("Job", text((GridView) main.findViewById(R.id.grid_view), 0, R.id.diary_name));
        assertEquals("call Bob", text((ListView) folder("Job").findViewById(R.id.list_view), 0, R.id.txt_value));
        // After a rename, the notes belong to the new name and none are left under the old one.
        assertTrue(store.getNotes("Work").isEmpty());
    }

    @Test
    public void deleteFolderDeletesItsNotes() throws Exception {
        store.addFolder("Work");
        store.addNote("Work", "call Bob", "1 Jan 2026");
        MainActivity main = launch();
        // Delete needs no answer, because the item acts at once.
        longPress(main, 1);
        assertEquals(0, ((GridView) main.findViewById(R.id.grid_view)).getCount());
        assertTrue(store.getFolders().isEmpty());
        assertTrue(store.getNotes("Work").isEmpty());
    }

    @Test
    public void tappingAFolderShowsTheAdAndOpensItsNotes() throws Exception {
        store.addFolder("Work");
        MainActivity main = launch();
        ((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowAllNoteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Work", intent.getStringExtra("folder_name"));
        // The stub logs once for each show() call, so exactly one entry means one ad was shown for
        // the tap.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void passwordLockAtStart() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("password", true).putString("password_value", "1234").commit();
        launch();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock instanceof PasswordDialog);
        ((EditText) lock.findViewById(R.id.edt)).setText("9999");
        ((Button) lock.findViewById(R.id.btn)).performClick();
        // A wrong password leaves the lock dialog open with a toast, and only the stored value
        // dismisses it.
        assertTrue(lock.isShowing());
        assertEquals("Password is wrong", ShadowToast.getTextOfLatestToast());
        ((EditText) lock.findViewById(R.id.edt)).setText("1234");
        ((Button) lock.findViewById(R.id.btn)).performClick();
        assertFalse(lock.isShowing());
    }

    @Test
    public void settingsOpenFromTheMenu() throws Exception {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.settings);
        next(main, SettingActivity.class);
    }

    @Test
    public void folderListsOnlyItsOwnNotes() {
        // No folders are created, because listing only filters notes by folder name.
        store.addNote("Work", "call Bob", "1 Jan 2026");
        store.addNote("Home", "buy milk", "2 Jan 2026");
        ListView list = (ListView) folder("Work").findViewById(R.id.list_view);
        assertEquals(1, list.getCount());
        assertEquals("call Bob", text(list, 0, R.id.txt_value));
        assertEquals("1 Jan 2026", text(list, 0, R.id.txt_date));
    }

    @Test
    public void addNoteFromTheFolderMenu() {
        ActivityController<ShowAllNoteActivity> controller = Robolectric.buildActivity(ShowAllNoteActivity.class,
                new Intent(context, ShowAllNoteActivity.class).putExtra("folder_name", "Work")).setup();
        // The controller is kept so the folder screen's lifecycle can be driven after AddNote
        // finishes.
        shadowOf(controller.get()).clickMenuItem(R.id.ic_add_note);
        AddNote addNote = next(controller.get(), AddNote.class);
        ((EditText) addNote.findViewById(R.id.edt_note)).setText("call Bob");
        shadowOf(addNote).clickMenuItem(R.id.save);
        // Save finishes AddNote whether it inserted or updated.
        assertTrue(addNote.isFinishing());
        // Pausing, stopping and restarting runs the folder screen through onStart again, and the
        // list is expected to show the new note then.
        controller.pause().stop().restart();
        ListView list = (ListView) controller.get().findViewById(R.id.list_view);
        assertEquals("call Bob", text(list, 0, R.id.txt_value));
        // New notes get the AddNote time format: two-digit day, month word, four-digit year, and a
        // two-digit 12-hour time with its marker.
        assertTrue(text(list, 0, R.id.txt_date).matches("\\d\\d \\w+ \\d{4}, \\d\\d:\\d\\d \\w+"));
    }

    /**
     * Stores one note and taps it, so AddNote receives the id, text and date of a stored note and
     * takes the update path.
     */
    private AddNote openNote() {
        store.addNote("Work", "call Bob", "1 Jan 2026");
        ShowAllNoteActivity notes = folder("Work");
        ((ListView) notes.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        return next(notes, AddNote.class);
    }

    @Test
    public void editNoteInPlace() {
        AddNote addNote = openNote();
        EditText note = (EditText) addNote.findViewById(R.id.edt_note);
        assertEquals("call Bob", note.getText().toString());
        assertEquals("1 Jan 2026", ((TextView) addNote.findViewById(R.id.txt_date)).getText().toString());
        note.setText("call Bob at 5");
        shadowOf(addNote).clickMenuItem(R.id.save);
        // The count stays at 1, which shows the existing note was updated rather than a new one
        // added.
        assertEquals(1, store.getNotes("Work").size());
        assertEquals("call Bob at 5", store.getNotes("Work").get(0).get("note_value"));
    }

    @Test
    public void deleteNote() {
        AddNote addNote = openNote();
        shadowOf(addNote).clickMenuItem(R.id.delete);
        assertTrue(addNote.isFinishing());
        assertTrue(store.getNotes("Work").isEmpty());
    }

    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchingTheLockOnSavesANonEmptyPassword() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SettingActivity setting = settings();
        // The first click's empty answer must be refused and leave no password_value saved.
        setting.findPreference("password").performClick(setting.getPreferenceScreen());
        answer("");
        assertEquals("Empty Password is Not Acceptable, Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.contains("password_value"));
        // The switch is clicked twice here, and the dialog answered next is the one raised by the
        // latest click.
        setting.findPreference("password").performClick(setting.getPreferenceScreen());
        setting.findPreference("password").performClick(setting.getPreferenceScreen());
        answer("1234");
        assertTrue(preferences.getBoolean("password", false));
        assertEquals("1234", preferences.getString("password_value", null));
        // Saving a valid password closes the settings screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void policyPreferenceOpensThePolicy() {
        SettingActivity setting = settings();
        setting.findPreference("policy").performClick(setting.getPreferenceScreen());
        AndroidCandyPolicy policy = next(setting, AndroidCandyPolicy.class);
        String text = ((TextView) policy.findViewById(R.id.txt_policy)).getText().toString();
        // The policy screen must show real policy text that names the ad network, not just an
        // empty layout.
        assertTrue(text.contains("Privacy Policy") && text.contains("ad network"));
    }
}
