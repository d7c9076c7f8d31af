/*
 * Shows an about screen whose whole view comes from an about-page library builder: a description,
 * logo, contact links and version lines, set as this activity's content.
 */
package org.dalbevan.prwrn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import mehdi.sakout.aboutpage.Element;

public class AboutPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fully qualified name avoids a clash with this activity's own class name, and groups
        // and items show in the order they are added.
        View aboutPage = new mehdi.sakout.aboutpage.AboutPage(this)
                .setDescription("Puerto Rico Weather Radar Network")
                .isRTL(false)
                .setImage(R.drawable.logo_200)
                .addGroup("Connect with us")
                .addEmail("contact@radar.example")
                .addWebsite("http://radar.example/")
                .addGroup("App Information")
                .addItem(new Element().setTitle("Version 1.1.0"))
                .addItem(new Element().setTitle("© 2017 Jane Doe"))
                .create();

        setContentView(aboutPage);
    }
}
