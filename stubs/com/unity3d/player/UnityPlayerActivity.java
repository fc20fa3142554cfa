// Stand-in for the Unity engine's host activity; the game's Unity build supplies the real one.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
