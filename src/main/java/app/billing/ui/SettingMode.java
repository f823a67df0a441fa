/*
 * Screen modes that settings listeners send as the "setting_mode" extra to SettingDetailActivity.
 */
package app.billing.ui;

public enum SettingMode {
    UPGRADE(0),
    UPGRADE_WITH_FREE_ADS(1),
    ABOUT(2);

    SettingMode(int value) {
    }
}
