package com.meldalor.harmonize

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.os.Looper
import android.view.*
import android.webkit.WebView
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast

/**
 * Start driver: launches the launcher activity under Robolectric, runs the steps, and after each one prints
 * the activity stack and the merged Compose semantics tree and saves target/screens/NN-step.png.
 *   mvn -B -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="click:Settings;back"
 * Steps (';'-separated): click:<text|desc>  type:<text>  scroll:<text|desc>  wait:<ms>  back
 *   tone:<Hz> grants the microphone and feeds it a sine of that frequency (tone:off stops it), for the tuner
 * A paywall's local page (WebView) runs no script here: the driver posts its "ready" and prints what the app renders
 * into it; click:<button text> posts that button's action. A toast shown during a step is printed too.
 * The class name matches none of surefire's default includes: a plain `mvn test` skips it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val rule = createEmptyComposeRule() // finds Compose roots of resumed activities, whoever launched them
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>() // last = current (resumed), others stopped
    private val current get() = stack.last().get()
    private val callers = HashMap<Activity, Pair<Activity, Intent>>() // started for a result -> who asked, with what
    private val screens = File(System.getProperty("basedir", "."), "target/screens")
    private val pages = HashMap<WebView, JSONObject>() // paywall pages: the config the app last rendered into each
    private var toasts = 0
    private var synced = System.nanoTime() // when the app's clocks and the real clock last stood together

    @Test fun run() {
        screens.deleteRecursively(); screens.mkdirs()
        // The clock moves only by the steps (see settle), so screens that animate every frame (games) still get idle.
        rule.mainClock.autoAdvance = false
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for ((n, step) in (listOf("start") + steps).withIndex()) {
            println("\n== $n: $step")
            val t0 = System.nanoTime()
            try {
                if (n == 0) start(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no MAIN/LAUNCHER activity"))
                else perform(step)
                follow(settle = !step.startsWith("wait:")) // a wait moves the clock by itself, unless a screen changed
            } catch (e: Throwable) { println("!! step failed: ${e.message?.lineSequence()?.first()}"); throw e }
            val ms = (System.nanoTime() - t0) / 1_000_000
            if (stack.isEmpty()) return println("   app finished (back stack empty)  [$ms ms]")
            report(n, step, ms)
        }
    }

    private fun perform(step: String) {
        val (cmd, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        rule.mainClock.autoAdvance = cmd == "scroll" // scrolling animates: only lists are scrolled, and they get idle
        when (cmd) {
            "click" -> pageAction(arg)?.let { postToPage(paywallPage(current)!!, it) } ?: node(arg).apply { if (SemanticsActions.OnClick !in fetchSemanticsNode().config) println("   (note: no click action on it)") }
                .performClick() // real touch down/up at the node's centre
            "type" -> (find(isFocused() and hasSetTextAction()).takeIf { it.count() > 0 }
                ?: find(hasSetTextAction())).onFirst().performTextInput(arg)
            "scroll" -> { val lazy = find(hasScrollToNodeAction()) // lazy lists compose items only when scrolled to
                if (find(matcher(arg, false)).count() == 0 && lazy.count() > 0) lazy.onFirst().performScrollToNode(matcher(arg, false))
                else node(arg).performScrollTo() } // node already composed, e.g. in Column(Modifier.verticalScroll(...))
            "wait" -> advance(arg.toLong())
            "back" -> windows().last().let { w -> // BACK key to the top window: dialog, BackHandler, else finish
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
            "tone" -> if (arg == "off") ShadowAudioRecord.clearSource() else {
                shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
                var source: ToneSource? = null // the shadow asks for a source on every read: keep one, so the tone runs on
                ShadowAudioRecord.setSourceProvider { record -> source ?: ToneSource(arg.toDouble(), record.sampleRate, record.channelCount).also { source = it } } }
            else -> error("unknown step '$step' (use click:, type:, scroll:, wait:, tone:, back)")
        }
        rule.waitForIdle()
        rule.mainClock.autoAdvance = false
    }

    /** A microphone that hears a steady sine, delivered in real time (a blocking read waits as long as the audio lasts). */
    private class ToneSource(val hz: Double, val rate: Int, val channels: Int) : ShadowAudioRecord.AudioRecordSource {
        private var frame = 0L
        private fun sample(i: Int) = 0.5 * Math.sin(2 * Math.PI * hz * (frame + i / channels) / rate)
        private fun advance(size: Int, blocking: Boolean): Int {
            frame += size / channels
            if (blocking) Thread.sleep(size / channels * 1000L / rate)
            return size
        }
        override fun readInFloatArray(a: FloatArray, off: Int, size: Int, blocking: Boolean): Int {
            for (i in 0 until size) a[off + i] = sample(i).toFloat()
            return advance(size, blocking)
        }
        override fun readInShortArray(a: ShortArray, off: Int, size: Int, blocking: Boolean): Int {
            for (i in 0 until size) a[off + i] = (sample(i) * 32767).toInt().toShort()
            return advance(size, blocking)
        }
    }

    private fun matcher(t: String, loose: Boolean) = hasText(t, loose, true) or hasContentDescription(t, loose, true)
    private fun SemanticsNodeInteractionCollection.count() = fetchSemanticsNodes(false).size
    private fun dialogOpen() = rule.onAllNodes(isDialog()).count() > 0 // touches would otherwise go "through" a modal dialog
    private fun find(m: SemanticsMatcher) = rule.onAllNodes(if (dialogOpen()) m and hasAnyAncestor(isDialog()) else m)

    /** First node whose text or content description equals t, else contains it (both ignoring case). */
    private fun node(t: String): SemanticsNodeInteraction =
        listOf(false, true).map { find(matcher(t, it)) }.firstOrNull { it.count() > 0 }?.onFirst()
            ?: error("no node with text or content description '$t'" + if (dialogOpen()) " in the open dialog" else "")

    /** Launch the activities the app started (as Robolectric recorded them), then drop finished ones, handing each
     *  result to the activity that started it for one, as Android does (before the activity below resumes). */
    private fun follow(settle: Boolean = true) {
        val before = stack.toList()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) {
                val requestCode = shadowOf(current).nextStartedActivityForResult.requestCode // the same start, in step
                val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                if (info == null || info.packageName != app.packageName) { println("   (not followed: $intent)"); continue }
                val caller = current
                if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) // the running one and all above it close
                    stack.lastOrNull { it.get().javaClass.name == info.name }?.let { old -> stack.drop(stack.indexOf(old)).forEach { it.get().finish() } }
                stack.last().pause()
                start(Intent(intent).setClassName(info.packageName, info.name))
                stack[stack.size - 2].stop()
                if (requestCode >= 0) callers[current] = caller to intent
                continue
            }
            val done = stack.filter { it.get().isFinishing }.takeIf { it.isNotEmpty() } ?: break
            val top = stack.last()
            if (top in done) top.pause()
            stack.removeAll(done)
            val back = stack.lastOrNull()?.takeIf { it !== top }?.restart()
            for (c in done) callers.remove(c.get())?.let { (caller, request) ->
                shadowOf(caller).receiveResult(request, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent) }
            back?.resume()?.topActivityResumed(true)
            for (c in done) (if (c === top) c.stop() else c).destroy()
        }
        if (stack.isNotEmpty() && (settle || stack != before)) settle()
    }

    /** Half a second of the app's time after each step. */
    private fun settle() {
        advance(500)
        rule.waitForIdle()
    }

    /** The app's time moves by ms: the Compose clock, the looper clock and the real clock together, a frame at a time,
     *  so that what runs on the real clock (audio positions, the microphone's thread) keeps pace, as on a device. The
     *  real time the driver took since the clocks last stood together (a report, a click) counts towards it. */
    private fun advance(ms: Long) {
        var done = 0L
        while (done < ms) {
            val d = minOf(16L, ms - done); done += d
            Thread.sleep(maxOf(0L, done - (System.nanoTime() - synced) / 1_000_000))
            rule.mainClock.advanceTimeBy(d) // the Compose clock and the looper clock are separate
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d))
        }
        synced = System.nanoTime()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val alias = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.targetActivity // launcher aliases
        val cls = Class.forName(alias ?: intent.component!!.className, true, app.classLoader) as Class<out Activity>
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    private fun report(n: Int, step: String, ms: Long) {
        println("   activity: ${current.javaClass.simpleName}  (stack: ${stack.joinToString(" > ") { it.get().javaClass.simpleName }})  [$ms ms]")
        val roots = rule.onAllNodes(isRoot()).fetchSemanticsNodes(false) // activity first, then dialogs/popups
        if (roots.isEmpty()) println("   (no Compose content)")
        paywallPage(current)?.let { web ->
            if (web !in pages) postToPage(web, "ready") // the page posts "ready" once it has loaded
            println("   WebView: ${shadowOf(web).lastLoadedUrl}")
            pages[web]?.let { c -> val t = c.getJSONObject("strings") // in the page's order (webpaywall/paywall.html)
                println("     " + (listOf("close", "title", "subtitle", "starCaption", "benefit1", "benefit2", "benefit3").map { t.optString(it) } +
                    c.optString("ctaText") + listOf("reassure", "restore").map { t.optString(it) }).filter { it.isNotEmpty() }.joinToString(" ") { "\"$it\"" }) }
        }
        if (ShadowToast.shownToastCount() > toasts) println("   toast: \"${ShadowToast.getTextOfLatestToast()}\"")
        toasts = ShadowToast.shownToastCount()
        roots.forEachIndexed { i, root -> if (i > 0) println("   -- window ${i + 1} --"); dump(root, 1) }
        val t0 = System.nanoTime()
        val file = File(screens, "%02d-%s.png".format(n, step.replace(Regex("[^A-Za-z0-9]+"), "-").trim('-').take(40)))
        val decor = current.window.decorView // software-draw every window into one bitmap; needs GraphicsMode NATIVE
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        roots.forEach { it.root?.setUncaughtExceptionHandler(null) } // a draw that fails throws here, not in the next step
        try {
            for (w in windows()) { // Robolectric does not position windows: apply gravity, x/y and dim ourselves
                val lp = w.layoutParams as WindowManager.LayoutParams
                if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                val r = Rect().also { Gravity.apply(lp.gravity, w.width, w.height, Rect(0, 0, bmp.width, bmp.height), lp.x, lp.y, it) }
                canvas.save(); canvas.translate(r.left.toFloat(), r.top.toFloat()); w.draw(canvas); canvas.restore()
            }
        } catch (e: Exception) { // e.g. a RuntimeShader, which software drawing cannot do: the steps go on
            return println("   (no screenshot: ${e.message?.lineSequence()?.first()})")
        }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: target/screens/${file.name} ${bmp.width}x${bmp.height} (${(System.nanoTime() - t0) / 1_000_000} ms)")
    }

    /** The action of the page's button showing t (close, buy, restore), when a rendered paywall page is showing. */
    private fun pageAction(t: String): String? = paywallPage(current)?.let { pages[it] }?.let { c ->
        mapOf(c.getJSONObject("strings").optString("close", "✕") to "close", c.optString("ctaText") to "buy",
            c.getJSONObject("strings").optString("restore") to "restore")[t] }

    /** Posts a message as the page's script would; a Paywall.render that follows is kept as the page's content. */
    private fun postToPage(web: WebView, action: String) {
        postToPaywall(web, action)
        shadowOf(web).lastEvaluatedJavascript?.substringAfter("Paywall.render(", "")?.removeSuffix(")")?.takeIf { it.isNotEmpty() }
            ?.let { pages[web] = JSONObject(it) }
    }

    /** The current activity's window and the windows added after it (dialogs, popups), bottom to top. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val all = wmg.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg) as List<View>
        return all.drop(all.indexOf(current.window.decorView).coerceAtLeast(0)).filter { it.isShown }
    }

    /** Merged semantics tree: a line per on-screen node with a role, an action, text, content description or value. */
    private fun dump(node: SemanticsNode, depth: Int) {
        val c = node.config
        val parts = c.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" } +
            c.getOrNull(SemanticsProperties.Text).orEmpty().map { "\"$it\"" } +
            listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.let { "value=\"$it\"" },
                "(focused)".takeIf { c.getOrNull(SemanticsProperties.Focused) == true })
        val tag = c.getOrNull(SemanticsProperties.Role)?.toString() ?: when {
            SemanticsActions.SetText in c -> "TextField"; SemanticsActions.OnClick in c -> "Clickable"
            SemanticsActions.ScrollBy in c -> "Scrollable"; else -> null }
        val show = (parts.isNotEmpty() || tag != null) && !node.boundsInRoot.isEmpty // clipped bounds: off-screen = empty
        if (show) println("   " + "  ".repeat(depth - 1) + (listOfNotNull(tag?.let { "$it:" }) + parts).joinToString(" "))
        node.children.forEach { dump(it, if (show) depth + 1 else depth) }
    }
}
