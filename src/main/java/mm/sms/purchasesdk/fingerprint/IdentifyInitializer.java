/*
 * Picks which native-library ABI folder the running APK ships and passes it to IdentifyApp.init,
 * together with the platform context and the logger's debug flag. Afterwards it keeps the error
 * code IdentifyApp reports. System properties are read by reflection on
 * android.os.SystemProperties. The APK file is opened as a zip to see which lib/<abi>/ folders
 * exist.
 */
package mm.sms.purchasesdk.fingerprint;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import mm.sms.purchasesdk.f.Logger;
import mm.sms.purchasesdk.f.Platform;

public final class IdentifyInitializer {	
    
    public static Boolean enabled = true;
    
    /**
     * Copied from IdentifyApp.getLastError() after each init that gets past the APK scan. It stays
     * 0 until then, and an IOException leaves the previous value.
     */
    private static int lastError = 0;
	
	/**
	 * Calls SystemProperties.get(key, null) reflectively, so the result is null both when the
	 * property is unset and when any reflection step fails; failures are only printed.
	 */
	private static String getSystemProperty(String key) {
        String value = null;
        
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            Method method = classType.getMethod("get", String.class, String.class);
            value = (String) method.invoke(null, key, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        
        return value;
    }
    
	public static void init() {
        try {
            Context context = Platform.getContext();
            
            String abi = null;
            String abiProp = getSystemProperty("ro.product.cpu.abi");
            // The secondary ABI; it is used only when the APK has no folder for the primary one.
            String abiDefault = getSystemProperty("ro.product.cpu.abi2");
            long ms = System.currentTimeMillis();
            // With no primary ABI property, abi stays null and IdentifyApp.init still runs with
            // null.
            if (abiProp != null) {
                String APK_PATH = ((ContextWrapper) Platform.getContext())
                        .getPackageCodePath();
                java.util.zip.ZipFile apkzip = new java.util.zip.ZipFile(
                        APK_PATH);
                java.util.Enumeration< ? extends java.util.zip.ZipEntry> e = apkzip
                        .entries();
                boolean hasLibAbi = false;
                boolean hasLibV7a = false;
                // The scan stops at the first entry under lib/<primary>/, so a secondary-folder
                // entry is seen only if it comes earlier in zip order.
                while (e.hasMoreElements()) {
                    java.util.zip.ZipEntry en = e.nextElement();
                    if (en.getName().startsWith("lib/" + abiProp + "/")) {
                        hasLibAbi = true;
                        ms = System.currentTimeMillis();
                        break;
                    } else if (en.getName().startsWith("lib/" + abiDefault + "/"))
                        hasLibV7a = true;
                }
                // When neither lib/<primary>/ nor lib/<secondary>/ appears in the APK, the choice
                // below falls to the literal armeabi.
                apkzip.close();

                // the primary ABI wins when the APK ships libraries for it
                if (hasLibAbi)
                    abi = abiProp;
                else
                    abi = hasLibV7a ? abiDefault : "armeabi";
            }
            // Only an IOException from opening or reading the APK skips this call and the
            // lastError update.
            IdentifyApp.init(context, abi, Logger.debugEnabled);
            
            lastError = IdentifyApp.getLastError();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
}
