/*
 * Produces a screenshot rather than assertions. It uses a fixed 360x800 dp xhdpi screen, with
 * native graphics so drawing yields real pixels. It launches the app against the stub server,
 * draws the window's decor view into an ARGB bitmap of the same size, writes it as a PNG to
 * target/home.png and prints the absolute path.
 */
package tsou.activity.shejianshangdeningxia;

import android.graphics.*;
import android.view.View;

import java.io.*;

import org.junit.Test;
import org.robolectric.annotation.*;

/** Starts the app against the stub server and saves a picture of its home screen. */
@Config(qualifiers = "w360dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends HomeScreenBase {
	@Test
	public void start() throws IOException {
		View screen = launch().getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/home.png");
		try (OutputStream out = new FileOutputStream(file)) {
			// The quality of 100 has no effect on PNG, which is lossless.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen saved to " + file.getAbsolutePath());
	}
}
