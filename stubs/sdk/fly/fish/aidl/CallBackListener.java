// Stand-in for the fly.fish sign-in and billing SDK, which no registry serves: the listener
// that OutFace.outInitLaunch calls back when its launch step is done.
package fly.fish.aidl;

public interface CallBackListener {
    void callback(int direction, boolean quit);
}
