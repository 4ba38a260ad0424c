/*
 * Checks Feed's send button: it wraps an email intent holding the three field values in a chooser
 * and empties the form, and when no app can take the intent it shows a toast instead.
 */
package com.fenroria.directorvideoeditorguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void sendHandsTheEmailToAChooserAndEmptiesTheForm() {
        Feed feed = Robolectric.setupActivity(Feed.class);
        EditText recipient = feed.findViewById(R.id.recipient);
        EditText subject = feed.findViewById(R.id.subject);
        EditText body = feed.findViewById(R.id.body);
        recipient.setText("me@example.com");
        subject.setText("Guide");
        body.setText("Thanks");
        feed.findViewById(R.id.sendEmail).performClick();

        // Feed starts only the chooser; the email intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The recipient goes out as a one-element array, the form EXTRA_EMAIL takes.
        assertArrayEquals(new String[] {"me@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Guide", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Thanks", email.getStringExtra(Intent.EXTRA_TEXT));
        // Joining the three fields checks them all at once: any text left in one makes the joined
        // string non-empty.
        assertEquals("", recipient.getText().toString() + subject.getText() + body.getText());
    }

    @Test
    public void sendWithoutAnEmailAppShowsAToast() {
        // With this set, starting an intent that no app resolves throws, which sends Feed down its
        // no-client path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Feed feed = Robolectric.setupActivity(Feed.class);
        feed.findViewById(R.id.sendEmail).performClick();
        assertEquals("No email client installed.", ShadowToast.getTextOfLatestToast());
    }
}
