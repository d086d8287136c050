/*
 * Checks DesCipher's encrypt and decrypt round trip with its default key and with a given key. It
 * also checks DeviceUtils' app signature hashes, dp and px conversion, IMEI and unique id. The
 * second test runs with the xhdpi qualifier, so the density conversion has a known factor.
 */
package com.tellerel.gamesdk.common.utils_base.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Device facts and DES. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndCipherTest {

    @Test
    public void desRoundTripsWithItsKeyOnly() {
        String text = "{\"username\":\"玩家\"}";
        DesCipher cipher = new DesCipher();
        // The no-argument cipher must return the text unchanged, Chinese characters included.
        assertEquals(text, cipher.decrypt(cipher.encrypt(text)));
        DesCipher other = new DesCipher("another");
        String sealed = other.encrypt(text);
        assertEquals(text, other.decrypt(sealed));
        // Another key gives different ciphertext for the same text, and decrypting that ciphertext
        // with the first cipher does not give the text back.
        assertNotEquals(sealed, cipher.encrypt(text));
        assertNotEquals(text, cipher.decrypt(sealed));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void signatureHashDensityAndImei() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo own = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The app's own package and a second installed package get different signatures, so their
        // hashes are expected to differ.
        own.signatures = new Signature[]{new Signature("0102")};
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(app.getPackageManager()).installPackage(other);

        String hash = DeviceUtils.getOwnAppSignature(app);
        assertNotNull(hash);
        // getOwnAppSignature gives the same hash as asking by the app's own package name.
        assertEquals(hash, DeviceUtils.getAppSignature(app, app.getPackageName()));
        assertNotEquals(hash, DeviceUtils.getAppSignature(app, "com.example.other"));
        // A package that is not installed gives null.
        assertEquals(null, DeviceUtils.getAppSignature(app, "com.example.missing"));

        // xhdpi is density 2, so 10 dp is 20 px and 20 px is 10 dp.
        assertEquals(20, DeviceUtils.dpToPx(app, 10));
        assertEquals(10, DeviceUtils.pxToDp(app, 20));
        // Under Robolectric no IMEI is read, and the method returns "unknown".
        assertEquals("unknown", DeviceUtils.getImei(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The ANDROID_ID written to secure settings comes back unchanged as the unique id.
        assertEquals("9774d56d682e549c", DeviceUtils.getDeviceUniqueId(app));
    }
}
