/*
 * Builds a dialog with DialogBuilder and gives all three buttons one listener, which records the
 * dialog and the button code it is called with. It then clicks positive, neutral and negative in
 * turn. The negative button was given no text, so it must show the cancel string. The recorded
 * codes must be the platform's positive, neutral and negative codes in click order. The dialog
 * passed to the listener must be the very one that show returned.
 */
package com.dornemex.zhihuiji.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.dornemex.zhihuiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    @Test
    public void eachButtonCallsItsListenerWithItsDialogAndWhich() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicks = new ArrayList<Integer>();
        final List<DialogInterface> dialogs = new ArrayList<DialogInterface>();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogs.add(dialog);
                clicks.add(which);
            }
        };
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(R.string.zhihui_tip);
        builder.setMessage(R.string.confirm_exit);
        builder.setPositiveButton(R.string.ok, listener);
        builder.setNeutralButton(R.string.cancel, listener);
        // No text is given here, yet the cancel string is expected on the button.
        builder.setNegativeButton(listener);
        CustomDialog dialog = builder.show();

        Button negative = (Button) dialog.findViewById(R.id.negative);
        assertEquals(activity.getString(R.string.cancel), negative.getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        dialog.findViewById(R.id.neutral).performClick();
        negative.performClick();

        assertEquals(3, clicks.size());
        // BUTTON1, BUTTON3 and BUTTON2 are the older names of the positive (-1), neutral (-3) and
        // negative (-2) codes.
        assertEquals(DialogInterface.BUTTON1, (int) clicks.get(0));
        assertEquals(DialogInterface.BUTTON3, (int) clicks.get(1));
        assertEquals(DialogInterface.BUTTON2, (int) clicks.get(2));
        // Checks identity, not equality, for the first and last click; the dialog from the neutral
        // call is not checked.
        assertTrue(dialogs.get(0) == dialog && dialogs.get(2) == dialog);
    }
}
