/*
 * Builds WifiConfiguration objects for a caller-supplied WifiManager. connectToSocketWifi adds and
 * enables an open network by SSID. getWifiConfiguration only builds a config whose security comes
 * from the latest scan results, and leaves adding it to the caller.
 */
package com.prirara.lib_commom.util;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * 链接网络工具类
 */
public class NetworkConnectionUtils {

    @SuppressLint("MissingPermission")
    public static boolean connectToSocketWifi(WifiManager wifiManager, String ssid) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // The SSID is wrapped in double quotes, as WifiConfiguration expects for plain-text names.
        wifiConfig.SSID = "\"" + ssid + "\"";
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConfig.wepKeys[0] = "\"\"";
        // addNetwork returns -1 when the platform rejects the config. The second attempt repeats
        // the setup without setting the first WEP key slot.
        int netId = wifiManager.addNetwork(wifiConfig);
        if (netId != -1) {
            // true asks the system to connect to this network and disable the others. The method's
            // result reflects only addNetwork, not whether the connection succeeds.
            wifiManager.enableNetwork(netId, true);
            return true;
        } else {
            WifiConfiguration wifiConfig2 = new WifiConfiguration();
            wifiConfig2.SSID = "\"" + ssid + "\"";
            wifiConfig2.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            netId = wifiManager.addNetwork(wifiConfig2);
            if (netId != -1) {
                wifiManager.enableNetwork(netId, true);
                return true;
            } else {
                return false;
            }
        }
    }

    @SuppressLint("MissingPermission")
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, String SSID, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + SSID + "\"";
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // Scan results carry unquoted SSIDs, so the raw argument is compared. WEP is checked
        // before WPA, and capabilities with neither get an open config. With no matching result,
        // only the quoted SSID is set.
        for (ScanResult sr : scanResults) {
            if (TextUtils.equals(SSID, sr.SSID)) {
                String capabilities = sr.capabilities;
                if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    config.wepKeys[0] = "\"" + password + "\"";
                    config.wepTxKeyIndex = 0;
                } else if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    config.preSharedKey = "\"" + password + "\"";
                } else {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                }
            }
        }
        return config;
    }
}
