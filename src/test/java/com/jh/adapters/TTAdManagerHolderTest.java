/*
 * Tests TTAdManagerHolder's gate on requests. setFailCount counts failures until the fail flag is
 * stored, and isFailRequest then depends on the device id set through the TelephonyManager shadow
 * and on the NotForbidImei manifest meta-data. The last test checks which permission
 * requestPermission asks for.
 */
package com.jh.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.pdragon.common.UserApp;

import org.junit.Test;

public class TTAdManagerHolderTest extends AdapterTestBase {
    private final TTAdManagerHolder holder = TTAdManagerHolder.getInstance();

    private void setImei(String imei) {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    private void failFourTimes() {
        for (int i = 0; i < 4; i++) {
            holder.setFailCount();
        }
    }

    @Test
    public void failFlagIsStoredAtTheFourthFailure() {
        // The empty id makes a flagged device fail, so the flag alone decides the two asserts.
        setImei("");
        for (int i = 0; i < 3; i++) {
            holder.setFailCount();
        }
        assertFalse(holder.isFailRequest());
        holder.setFailCount();
        assertTrue(holder.isFailRequest());
    }

    @Test
    public void flaggedDeviceFailsOnlyWithAnInvalidImei() {
        failFourTimes();
        String[] imeis = {null, "", "1234567890123", "123456789012345678", "000456789012345",
                "12345678901234", "12345678901234567"};
        boolean[] fails = new boolean[imeis.length];
        for (int i = 0; i < imeis.length; i++) {
            setImei(imeis[i]);
            fails[i] = holder.isFailRequest();
        }
        assertArrayEquals(new boolean[]{true, true, true, true, true, false, false}, fails);
    }

    @Test
    public void notForbidImeiAlwaysLetsTheRequestThrough() {
        failFourTimes();
        setImei("");
        Bundle metaData = new Bundle();
        metaData.putBoolean("NotForbidImei", true);
        // The meta-data is set on the application's package info, where ContantReader reads
        // NotForbidImei; with it set, even a flagged device with an empty id is let through.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(UserApp.curApp().getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(holder.isFailRequest());
    }

    @Test
    public void requestPermissionAsksForThePhoneState() {
        holder.createAdNative(activity, "5001");
        holder.requestPermission(activity);
        // Checks the first permission of the last request made to the activity.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
