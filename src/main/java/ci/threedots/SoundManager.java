package ci.threedots;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the game's short sounds through one SoundPool. Index 1 is the button, 2 a dot joined, 3
 * game over and 4 a chain cleared.
 */
@SuppressWarnings("deprecation")
public class SoundManager {

	private static Context context;
	static SoundPool soundPool;
	/**
	 * Sound ids from the pool, by index; slot 0 is unused.
	 */
	private static int[] sounds = new int[5];

	public static void initSounds(Context c) {
		context = c;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public static void loadSounds() {
		sounds[1] = soundPool.load(context, R.raw.button, 1);
		sounds[2] = soundPool.load(context, R.raw.join, 1);
		sounds[3] = soundPool.load(context, R.raw.gameover, 1);
		sounds[4] = soundPool.load(context, R.raw.clear, 1);
	}

	/**
	 * rate is the playback speed, from 0.5 to 2; 1 plays the sound as recorded.
	 */
	public static void playSound(int index, float rate) {
		soundPool.play(sounds[index], 1, 1, 1, 0, rate);
	}
}
