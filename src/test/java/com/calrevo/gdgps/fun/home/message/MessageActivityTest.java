/*
 * Tests the message list against the four messages the server returns for demo: their order,
 * unread dots, opening a detail, deleting from the detail, and multi-delete with select-all and
 * cancel. openMessages opens the list from the home menu through HomeActivityTest.open and waits
 * for all four. row, title and dot read a row through its view holder after a short idle, so the
 * list has laid it out first. Each test saves English first so the titles compare.
 */
package com.calrevo.gdgps.fun.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.MessageDaoManager;
import com.calrevo.gdgps.fun.home.HomeActivityTest;
import com.calrevo.gdgps.utils.LanguageUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The message list from the server: newest first, unread dots, detail, delete, multi-delete. */
public class MessageActivityTest extends AppTestBase {

    @Before
    public void english() {
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "en");
    }

    private static MessageActivity openMessages() {
        MessageActivity messages = HomeActivityTest.open(login("demo", "demo123"), R.string.label_title_message,
                MessageActivity.class);
        // Messages arrive from the server asynchronously; 4 is the demo user's full list.
        waitFor(() -> messages.adapter.getItemCount() == 4);
        return messages;
    }

    private static View row(MessageActivity messages, int position) {
        idle(50);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here, hence the idle before it.
        return messages.rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(MessageActivity messages, int position) {
        return ((TextView) row(messages, position).findViewById(R.id.desc)).getText().toString();
    }

    private static int dot(MessageActivity messages, int position) {
        return row(messages, position).findViewById(R.id.imgStatus).getVisibility();
    }

    @Test
    public void openAMessageMarksItReadAndItsDetailDeletesIt() {
        MessageActivity messages = openMessages();
        assertEquals("Your service renews next month", title(messages, 0));
        assertEquals("Service maintenance on Sunday", title(messages, 3));
        // Message 1 starts unread; after it is opened its dot is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, dot(messages, 1));
        row(messages, 1).performClick();
        // The start intent is peeked before next consumes it, so it can be handed back as the
        // request when the detail's result is delivered.
        Intent request = shadowOf(messages).peekNextStartedActivity();
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("Typhoon signal No. 8", text(detail, R.id.desc));
        assertEquals(View.INVISIBLE, dot(messages, 1));

        detail.iconRemove.performClick();
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(detail.isFinishing());
        // The detail's result is delivered by hand with result code 10001, after which the list
        // shrinks to 3.
        shadowOf(messages).receiveResult(request, 10001, null);
        waitFor(() -> messages.adapter.getItemCount() == 3);
        // With message 1 removed, the next message moves up into position 1.
        assertEquals("New driver behaviour reports", title(messages, 1));
    }

    @Test
    public void selectAllThenUnselectTwoDeletesTheOtherTwo() throws Exception {
        MessageActivity messages = openMessages();
        messages.iconRemove.performClick();
        idle(100);
        assertEquals(View.VISIBLE, messages.delete_bar.getVisibility());
        messages.checkbox_select_all.performClick();
        // Select-all shows the total as "All (4)".
        assertEquals("All (4)", text(messages, R.id.tv_select_num));
        // In delete mode, clicking these two selected rows deselects them, so only positions 2 and
        // 3 stay selected and are deleted.
        row(messages, 0).performClick();
        row(messages, 1).performClick();
        assertEquals("2", text(messages, R.id.tv_select_num));

        messages.findViewById(R.id.btn_submit).performClick();
        idle(100);
        assertEquals(2, messages.adapter.getItemCount());
        // The delete also reaches the local store: the stored messages of user id 1001 drop to 2.
        assertEquals(2, new MessageDaoManager(messages).queryByUserId("1001").size());
        assertEquals("Your service renews next month", title(messages, 0));
        assertEquals(View.GONE, messages.delete_bar.getVisibility());
    }

    @Test
    public void cancelClearsTheSelectionSoALaterDeleteRemovesNothing() {
        MessageActivity messages = openMessages();
        messages.iconRemove.performClick();
        idle(100);
        messages.checkbox_select_all.performClick();
        row(messages, 0).performClick();
        // Cancel must clear the selection as well as leave delete mode, so re-entering shows "0"
        // and the submit below removes nothing.
        messages.findViewById(R.id.btn_cancel).performClick();
        idle(100);
        messages.iconRemove.performClick();
        idle(100);
        assertEquals("0", text(messages, R.id.tv_select_num));
        messages.findViewById(R.id.btn_submit).performClick();
        idle(100);
        assertEquals(4, messages.adapter.getItemCount());
        messages.iconRemove.performClick();
        messages.checkbox_select_all.performClick();
        idle(100);
        // Select-all still counts all four after the earlier cancel.
        assertEquals("All (4)", text(messages, R.id.tv_select_num));
    }

    @Test
    public void reopenedAfterLeavingInDeleteModeARowTapOpensTheMessage() {
        MessageActivity first = openMessages();
        first.iconRemove.performClick();
        idle(100);
        // The first screen is finished while still in delete mode; the new instance must start
        // outside it, so a row click opens the detail instead of selecting.
        first.finish();
        MessageActivity messages = start(MessageActivity.class, new Intent());
        waitFor(() -> messages.adapter.getItemCount() == 4);
        row(messages, 0).performClick();
        next(messages, MessageDetailActivity.class);
    }
}
