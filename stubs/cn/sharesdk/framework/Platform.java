/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry serves. Signing in
 * is a service that is not rebuilt: showUser "authorises" as the account written in a settings
 * file, stubs/sharesdk/<name>-account.properties under the working directory (for WeChat:
 * stubs/sharesdk/wechat-account.properties), or the file named by the system property
 * sharesdk.<name>.account. As the real SDK, it reports on a thread of its own.
 */
package cn.sharesdk.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private volatile PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Whether to skip the platform's own app; there is no app here, so it changes nothing.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Forgets the stored authorisation, so the next showUser authorises again.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Authorises and reports the user's profile to the listener: onComplete with
     * ACTION_USER_INFOR, the profile as a map, and getDb() filled; onError when the settings file
     * cannot be read.
     */
    public void showUser(String account) {
        final PlatformActionListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> profile;
                try {
                    profile = db.fill(readAccount());
                } catch (Exception e) {
                    if (target != null) {
                        target.onError(Platform.this, ACTION_USER_INFOR, e);
                    }
                    return;
                }
                if (target != null) {
                    target.onComplete(Platform.this, ACTION_USER_INFOR, profile);
                }
            }
        }, "ShareSDK-" + getName()).start();
    }

    private Properties readAccount() throws Exception {
        String name = getName().toLowerCase(Locale.ROOT);
        String path = System.getProperty("sharesdk." + name + ".account",
                "stubs/sharesdk/" + name + "-account.properties");
        Properties account = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(path)),
                StandardCharsets.UTF_8)) {
            account.load(reader);
        }
        return account;
    }
}
