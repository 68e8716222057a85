// Stand-in for Coil's AsyncImage, whose Android build needs Google's Compose: it draws an android
// Drawable model into the modifier's bounds; a null model draws nothing.
package coil.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import java.io.ByteArrayOutputStream
import org.jetbrains.skia.Image

@Composable
fun AsyncImage(model: Any?, contentDescription: String?, modifier: Modifier) {
    Canvas(modifier) {
        // Non-Drawable models draw nothing here; Coil also loads URLs, files and URIs.
        if (model !is Drawable || size.isEmpty()) return@Canvas
        val bitmap = Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888)
        // Stretched to fill, unlike Coil's default ContentScale.Fit.
        model.setBounds(0, 0, bitmap.width, bitmap.height)
        model.draw(android.graphics.Canvas(bitmap))
        // Desktop Compose draws Skia images, so the pixels cross as a PNG.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        drawImage(Image.makeFromEncoded(png.toByteArray()).toComposeImageBitmap())
    }
}
