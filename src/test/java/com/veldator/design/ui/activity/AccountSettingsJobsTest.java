/*
 * Checks that the user-info, company-info and calculation-settings screens save to the server and
 * that a fresh login shows the saved values. Assertions read the JsonObject that `newUser`
 * returned, so the server's saves show up in it directly. Screens are reached from the mine tab,
 * or through the ARouter route for company info. Each started intent is launched by the test
 * itself.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.fragment.MineFragment;
import app.format.MiscUtils;
import app.session.UserSession;
import support.AppTest;

/** H8, H9: my user and company information, and the calculation settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest extends AppTest {

    @Test
    public void companyNameLogoAndMyNameAreSavedAndShownOnTheMineTab() throws IOException {
        JsonObject user = newUser();
        logIn(user);
        MainActivity main = launch(MainActivity.class);
        click(mineTab(main).binding.cardView);
        UserInfoActivity info = launch(UserInfoActivity.class, nextStarted(main));
        File logo = File.createTempFile("logo", ".png");
        // A temp copy of an app PNG gives the logo known bytes.
        Files.copy(Paths.get("src/main/res/mipmap/ic_add.png"), logo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        pickFromGallery(info.binding.avatarLayout, logo);
        info.binding.companyNameEdit.setText("幸福门窗");
        info.binding.companyPhoneEdit.setText("0571-88886666");
        info.binding.companyAddressEdit.setText("幸福路2号");
        info.binding.personNameEdit.setText("王师傅");
        click(info.binding.titleBar.bubbleViews.get(0));
        assertEquals("修改成功！", awaitToast());
        assertTrue(info.isFinishing());
        JsonObject company = company(user);
        assertEquals("幸福门窗", company.get("Name").getAsString());
        assertEquals("0571-88886666", company.get("PhoneNumber").getAsString());
        assertEquals("幸福路2号", company.get("Address").getAsString());
        // The logo is stored as the Base64 of the picked file's bytes, as `MiscUtils.encodeBase64`
        // produces it.
        assertEquals(MiscUtils.encodeBase64(logo), company.get("LogoImg64").getAsString());
        assertEquals("王师傅", user.get("Name").getAsString());

        // Logging in again reloads the session, so the mine tab and the session show what the
        // server kept.
        logIn(user);
        MineFragment mine = mineTab(launch(MainActivity.class));
        assertEquals("王师傅", mine.binding.tvNickName.getText().toString());
        assertEquals(MiscUtils.encodeBase64(logo), UserSession.getCompany().LogoImg64);
        UserInfoActivity again = launch(UserInfoActivity.class);
        assertEquals("幸福门窗", again.binding.companyNameEdit.getText().toString());
    }

    @Test
    public void companyInfoRouteSavesTheCompanyAlone() {
        JsonObject user = newUser();
        logIn(user);
        launch(MainActivity.class);
        // The route is opened without an activity context. The await pops one started intent per
        // poll and stops only at the company screen, discarding any others.
        ARouter.getInstance().build("/main/companyInfo").navigation();
        Intent[] started = new Intent[1];
        await("the company screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && CompanyInfoActivity.class.getName().equals(started[0].getComponent().getClassName()));
        Intent next = started[0];
        CompanyInfoActivity screen = launch(CompanyInfoActivity.class, next);
        screen.binding.editText2.setText("平安门窗");
        screen.binding.editText1.setText("平安路8号");
        click(screen.binding.titleBar.bubbleViews.get(0));
        assertEquals("修改成功！", awaitToast());
        assertEquals("平安门窗", company(user).get("Name").getAsString());
        assertEquals("平安路8号", company(user).get("Address").getAsString());
        // The personal name is untouched here and still equals `UserName`.
        assertEquals(user.get("UserName").getAsString(), user.get("Name").getAsString());
    }

    @Test
    public void calculationSettingsAreSavedAndShownAgain() {
        JsonObject user = newUser();
        logIn(user);
        SystemSettingsActivity screen = openSettings();
        // A new user starts with single splicing and the real-area option.
        assertTrue(screen.binding.connerSingleRadio.isChecked());
        assertTrue(screen.binding.oddRealRadio.isChecked());
        click(screen.binding.connerDoubleRadio);
        click(screen.binding.oddMaxRadio);
        screen.binding.editText.setText("0.5");
        click(screen.binding.titleBar.bubbleViews.get(0));
        assertEquals("修改成功！", awaitToast());
        JsonObject set = user.getAsJsonArray("SystemSets").get(0).getAsJsonObject();
        // Double splicing is saved as `SplicingCnt` 2 and the max option as `YXArea` 1.
        assertEquals(2, set.get("SplicingCnt").getAsInt());
        assertEquals(1, set.get("YXArea").getAsInt());
        assertEquals(0.5, set.get("MinArea").getAsDouble(), 1e-6);

        logIn(user);
        SystemSettingsActivity again = openSettings();
        assertTrue(again.binding.connerDoubleRadio.isChecked());
        assertTrue(again.binding.oddMaxRadio.isChecked());
        assertEquals("0.5", again.binding.editText.getText().toString());
    }

    private static MineFragment mineTab(MainActivity main) {
        // Selecting tab 2 and idling lets the mine fragment be created before it is read.
        main.onTabSelect(2);
        idle(200);
        return (MineFragment) main.tabFragments.get(2);
    }

    private static SystemSettingsActivity openSettings() {
        MainActivity main = launch(MainActivity.class);
        click(mineTab(main).binding.pmAlgorithm);
        return launch(SystemSettingsActivity.class, nextStarted(main));
    }

    private static JsonObject company(JsonObject user) {
        // The company is the `mCompany` of the first `CompanyUsers` entry.
        return user.getAsJsonArray("CompanyUsers").get(0).getAsJsonObject().getAsJsonObject("mCompany");
    }
}
