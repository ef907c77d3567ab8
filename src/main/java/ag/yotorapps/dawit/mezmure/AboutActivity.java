/*
 * Shows the app's about screen. onCreate first sets the activity_about layout, then builds an
 * AboutPage view with the launcher image, a description, a version item, a developer item, a store
 * link, an email and a social link, and sets that view as the content.
 */
package ag.yotorapps.dawit.mezmure;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Element adsElement = new Element();
        adsElement.setTitle("Developer"+"："+"Sample Developer");


        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setImage(R.mipmap.ic_launcher_foreground)
                .setDescription("መዝሙረ ዳዊት ከሰኞ እስከ ዓርብ")
                .addItem(new Element().setTitle("version 5.0"))
                .addItem(adsElement)
                .addPlayStore("my play store")
                 .addGroup("Connect with me")
                  .addEmail("contact@apps.example")
                .addFacebook("sample developer")
                .create();

        // This second setContentView replaces the activity_about layout set earlier, so only the
        // built page is shown.
        setContentView(aboutPage);
    }

}
