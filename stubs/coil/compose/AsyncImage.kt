// Stand-in for Coil's AsyncImage, whose Android build needs Google's Compose artifacts: it draws an
// android Drawable model into the modifier's bounds; any other model, null among them, draws nothing.
package coil.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import java.awt.image.BufferedImage

@Composable
fun AsyncImage(model: Any?, contentDescription: String?, modifier: Modifier) {
    Canvas(modifier) {
        val drawable = model as? Drawable
        if (drawable == null || size.isEmpty()) return@Canvas
        val width = size.width.toInt()
        val height = size.height.toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(android.graphics.Canvas(bitmap))
        // Desktop Compose draws AWT images, so the pixels are copied across.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, width, height, pixels, 0, width)
        drawImage(image.toComposeImageBitmap())
    }
}
