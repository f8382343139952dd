/*
 * Tests the points-task tab. A logged-in user takes a task from the new-mission list on its detail
 * screen, and the server's account record then shows it claimed with points added. A task finished
 * by uploading a profile picture is collected from the not-completed list. openTask waits for a
 * list's rows, taps the row with a given title and returns the detail screen once it shows that
 * title. Two further tests check that the tab's refresh spinner stops when a logged-out user's
 * lists are refused, and that list answers arriving while MainActivity is recreated cause no
 * crash.
 */
package com.dorvovik.GameCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dorvovik.GameCenter.activity.MainActivity;
import com.dorvovik.GameCenter.activity.integral.TaskDetailActivity;
import com.dorvovik.GameCenter.activity.person.UserInfoActivity;
import com.dorvovik.GameCenter.fragment.main_fragment.IntegralFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.integral.CompleteFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.integral.NewMissionFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.integral.NoCompleteFragment;
import com.dorvovik.stub.GameCenterServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TaskTest extends ServerTest {

    /** Waits for a task list's rows, taps the one that shows task and starts the detail screen. */
    private static TaskDetailActivity openTask(MainActivity main, Class<?> list, String task) {
        RecyclerView rows = tab(main, list).findViewById(R.id.title_recyler);
        // Rows arrive from the server after the tab shows, so the tap waits until the adapter has
        // at least one.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        tapRow(rows, task);
        TaskDetailActivity detail = next(main, TaskDetailActivity.class);
        // The detail loads its own data, and the task title appearing among its texts marks it as
        // ready.
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains(task));
        return detail;
    }

    @Test
    public void aTakenType0TaskIsClaimedByTheAppAndThenListedAsDone() {
        MainActivity main = login();
        // account(main) is the server's record for the logged-in user, read directly to check task
        // status and points.
        GameCenterServer.Account account = account(main);
        main.findViewById(R.id.rb_integral).performClick();
        TaskDetailActivity detail = openTask(main, NewMissionFragment.class, "Check in today");
        Button status = detail.findViewById(R.id.status_btn);
        // A task not yet taken offers Accept, and taking it closes the detail screen.
        assertEquals("Accept", status.getText().toString());
        status.performClick();
        waitUntil(detail::isFinishing);

        reshow(main, R.id.rb_integral);
        // On the server, task 704 reaching status 2 with 25 points is the claimed state this test
        // expects, and it is reached without a further tap.
        waitUntil(() -> account.tasks.get("704") == 2);
        assertEquals(25, account.points, 0);
        reshow(main, R.id.rb_integral);
        View done = tab(main, CompleteFragment.class);
        waitUntil(() -> texts(done).contains("Check in today"));
        assertTrue(texts(done).contains("Done"));
    }

    @Test
    public void aTaskFinishedByUploadingAPictureHasItsRewardCollectedOnItsDetail() throws Exception {
        MainActivity main = login();
        GameCenterServer.Account account = account(main);
        main.findViewById(R.id.rb_integral).performClick();
        TaskDetailActivity take = openTask(main, NewMissionFragment.class, "Set a profile picture");
        take.findViewById(R.id.status_btn).performClick();
        waitUntil(take::isFinishing);

        main.findViewById(R.id.rb_person).performClick();
        main.findViewById(R.id.person_icon).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // Uploading any picture, here three bytes, is what completes this task.
        pickPicture(info, new byte[]{4, 5, 6});
        info.findViewById(R.id.title_left).performClick();
        waitUntil(info::isFinishing);

        reshow(main, R.id.rb_integral);
        TaskDetailActivity detail = openTask(main, NoCompleteFragment.class, "Set a profile picture");
        Button status = detail.findViewById(R.id.status_btn);
        // Once the task is finished the detail offers Collect, and collecting sets task 705 to
        // status 2 with 28 points.
        assertEquals("Collect", status.getText().toString());
        status.performClick();
        waitUntil(() -> account.tasks.get("705") == 2);
        assertEquals(28, account.points, 0);
    }

    @Test
    public void theTaskTabStopsItsSpinnerWhenTheServerRefusesItsListsToAUserNotLoggedIn() {
        MainActivity main = startApp();
        main.findViewById(R.id.rb_integral).performClick();
        SwipeRefreshLayout spinner = tab(main, IntegralFragment.class).findViewById(R.id.refresh_layout);
        // The spinner starts at once and must stop even though the server refuses the lists.
        assertTrue(spinner.isRefreshing());
        waitUntil(() -> !spinner.isRefreshing());
    }

    @Test
    public void theTaskListsThatComeWhileTheMainScreenIsRecreatedCrashNothing() throws Exception {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // finishRequests runs both before and after recreate, so answers started by the first
        // instance land while the second one is being built.
        finishRequests();
        controller.recreate();
        finishRequests();
        View list = controller.get().findViewById(R.id.allgame_recyler);
        waitUntil(() -> texts(list).contains("Tower Siege"));
        // the recreated screen's tabs are the pages it shows, so picking one refreshes a page that has its views
        controller.get().findViewById(R.id.rb_gift).performClick();
    }
}
