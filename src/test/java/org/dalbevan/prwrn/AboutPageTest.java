package org.dalbevan.prwrn;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    @Test
    public void showsDescriptionContactLinksAndVersion() {
        AboutPage activity = Robolectric.buildActivity(AboutPage.class).setup().get();
        List<TextView> texts = new ArrayList<TextView>();
        collectTexts(activity.findViewById(android.R.id.content), texts);
        String shown = "";
        for (TextView text : texts) {
            shown += text.getText() + "|";
            if (text.getText().toString().matches("Contact us|Visit our website")) {
                ((View) text.getParent()).performClick();
                Intent intent = shadowOf(activity).getNextStartedActivity();
                shown += (intent.hasExtra(Intent.EXTRA_EMAIL)
                        ? intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] : intent.getDataString()) + "|";
            }
        }
        assertEquals("Puerto Rico Weather Radar Network|Connect with us|Contact us|contact@radar.example|"
                + "Visit our website|http://radar.example/|App Information|Version 1.1.0|© 2017 Jane Doe|", shown);
    }

    private static void collectTexts(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
