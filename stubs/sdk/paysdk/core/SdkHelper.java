// Stand-in for the billing SDK's paysdk.core, which no registry serves: prepare() readies the SDK
// for a screen of its own; the stand-in has nothing to ready.
package paysdk.core;

public class SdkHelper {

    public static void prepare() {
    }
}
