/*
 * Builds a result view from a styled header line, a subtitle and a short list of suggestion cards,
 * all chosen by an integer type code. createView drives the flow: CleanResultViewFactory builds
 * the view, buildItems picks cards from the last-run times in CleanPrefs, buildHeaderContent makes
 * the header pair, and bind receives all of them. The interval that decides which cards are due is
 * object-wide state, so setCleanIntervalMillis affects every later call. Several displayed numbers
 * are drawn at random on each call.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.junkclean.bean.CleanResultDataBean

object CleanResultHelper {
    /**
     * Each `when` below handles only some codes and sends the rest to its else branch; TYPE_5,
     * TYPE_8 and TYPE_15 appear in no branch at all.
     */
    const val TYPE_CPU = 1
    const val TYPE_POWER = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4
    const val TYPE_5 = 5
    const val TYPE_7 = 7
    const val TYPE_8 = 8
    const val TYPE_9 = 9
    const val TYPE_BOOST = 10
    const val TYPE_SAFE = 11
    const val TYPE_12 = 12
    const val TYPE_FIX = 13
    const val TYPE_CODE_888 = 888
    const val TYPE_CODE_999 = 999

    const val TYPE_14 = 14
    const val TYPE_15 = 15
    @JvmField
    val TAG_FIX: String = StringDecoder.decode("")
    @JvmField
    val TAG_CPU: String = StringDecoder.decode("")
    @JvmField
    val TAG_BOOST: String = StringDecoder.decode("")
    @JvmField
    val TAG_SAFE: String = StringDecoder.decode("")
    @JvmField
    val TAG_POWER: String = StringDecoder.decode("")

    /**
     * The default is 10 * 60 * 1000 = 600000 ms, which is ten minutes. A card becomes due once
     * more than this has passed since its last recorded time.
     */
    private var cleanIntervalMillis = 10 * 60 * 1000
    /**
     * The result is a fixed prefix followed by the type's own text, and types without a branch get
     * the else text.
     */
    private fun getTitle(type: Int): String {
        val prefix = StringDecoder.decode("")
        val title = when (type) {
            TYPE_CPU -> StringDecoder.decode("")
            TYPE_POWER -> StringDecoder.decode("")
            TYPE_3 -> StringDecoder.decode("")
            TYPE_4 -> StringDecoder.decode("")
            TYPE_7 -> StringDecoder.decode("")
            TYPE_9 -> StringDecoder.decode("")
            TYPE_BOOST -> StringDecoder.decode("")
            TYPE_SAFE -> StringDecoder.decode("")
            TYPE_12 -> StringDecoder.decode("")
            TYPE_FIX -> TAG_FIX
            else -> StringDecoder.decode("")
        }
        return prefix + title
    }

    /**
     * TYPE_FIX and TYPE_9 produce the same fix card, titled with TYPE_FIX. Unmatched types give a
     * card with empty text fields and the TAG_SAFE tag.
     */
    private fun createItem(type: Int): CleanResultItem {
        when (type) {
            TYPE_FIX, TYPE_9 -> {
                // The range is inclusive, so the card shows a new random number from 200 to 800 on
                // each call.
                val size = (200..800).random()
                return CleanResultItem(
                    StringDecoder.decode("") + size + StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    R.mipmap.ic_clean_result_fix,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    getTitle(TYPE_FIX),
                    TAG_CPU,
                    StringDecoder.decode("")
                )
            }
            TYPE_CPU -> {
                return CleanResultItem(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    R.mipmap.ic_clean_result_cpu, StringDecoder.decode(""),
                    StringDecoder.decode(""), getTitle(TYPE_CPU),
                    TAG_CPU, StringDecoder.decode("")
                )
            }
            TYPE_POWER -> {
                // The first text starts with a random number from 5 to 8, drawn again each time
                // the card is created.
                return CleanResultItem(
                    "${(5..8).random()}${StringDecoder.decode("")}", StringDecoder.decode(""),
                    R.mipmap.ic_clean_result_power, StringDecoder.decode(""),
                    StringDecoder.decode(""), getTitle(TYPE_POWER),
                    TAG_POWER, StringDecoder.decode("")
                )
            }
            TYPE_SAFE -> {
                val title = StringDecoder.decode("")
                val desc = StringDecoder.decode("")
                val button = StringDecoder.decode("")
                Triple(title, desc, StringDecoder.decode(""))
                return CleanResultItem(
                    title, desc,
                    R.mipmap.ic_clean_result_safe, button,
                    StringDecoder.decode(""), getTitle(TYPE_SAFE),
                    TAG_SAFE, StringDecoder.decode("")
                )
            }
            TYPE_BOOST -> {
                return CleanResultItem(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    R.mipmap.ic_clean_result_boost, StringDecoder.decode(""),
                    StringDecoder.decode(""), getTitle(TYPE_BOOST),
                    TAG_BOOST, StringDecoder.decode("")
                )
            }
            else -> {
                return CleanResultItem(
                    "", "",
                    "", "",
                    "", getTitle(type),
                    TAG_SAFE, StringDecoder.decode("")
                )
            }
        }
    }

    /**
     * `any` must be a CleanResultDataBean for TYPE_9 and TYPE_14, or the cast throws
     * ClassCastException; for TYPE_CPU and TYPE_BOOST it is only turned into text. In SpanUtils, a
     * styling call applies to the piece appended just before it.
     */
    private fun buildHeaderContent(type: Int, any: Any): Pair<SpannableStringBuilder, String> {
        when (type) {
            TYPE_9 -> {
                val size = FileSizeFormatter.format((any as CleanResultDataBean).fileSize, 1)
                // Only the size text gets the 21dp bold style; the text appended after it keeps
                // the default styling.
                val header = SpanUtils.with(null)
                    .append("${size[0]}${size[1]} ")
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .append(StringDecoder.decode(""))
                    .create()
                // A random percent from 10 to 30 inclusive, appended to the subtitle with a %
                // sign.
                val percent = (10..30).random()

                return Pair(
                    header,
                    StringDecoder.decode("") + percent + "%"
                )
            }
            TYPE_POWER -> {
                // A random value from 11 to 35 inclusive; only the "$power%" piece is enlarged and
                // bold, not the label before it.
                val power = (11..35).random()
                val header = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .append("$power%")
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .create()
                return Pair(
                    header, StringDecoder.decode("")
                )
            }
            TYPE_CPU -> {
                val header = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .append(any.toString())
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .create()
                return Pair(
                    header, StringDecoder.decode("")
                )
            }
            TYPE_14 -> {
                val size = FileSizeFormatter.format((any as CleanResultDataBean).fileSize, 1)
                val header = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append("${size[0]}${size[1]} ")
                    .create()
                return Pair(
                    header, StringDecoder.decode("")
                )
            }
            TYPE_BOOST -> {
                val header = SpanUtils.with(null)
                    .append("$any${StringDecoder.decode("")}")
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .append(StringDecoder.decode(""))
                    .create()
                val time = AppContext.getTimeText(AppContext.getContext())
                return Pair(
                    header, StringDecoder.decode("") + time + StringDecoder.decode("")
                )
            }
            TYPE_SAFE -> {
                val header = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .setFontSize(SizeUtils.dp2px(21f))
                    .setBold()
                    .create()
                return Pair(
                    header, StringDecoder.decode("")
                )
            }
            else -> {
                // Any other type, TYPE_FIX included, gets an empty header and an empty subtitle.
                return Pair(
                    SpanUtils.with(null).append("").create(), ""
                )
            }

        }
    }

    /**
     * Returns true only when more than cleanIntervalMillis has passed since `time` and fewer than
     * two cards are already listed. Example: with the default interval, a time 11 minutes old
     * gives true at index 1, but index 2 gives false whatever the time.
     */
    private fun isExpired(time: Long, index: Int): Boolean {
        return System.currentTimeMillis() - time > cleanIntervalMillis && index < 2
    }

    /**
     * The order of checks sets priority: fix (only when PermissionChecker3 reports no permission),
     * then boost, power, cpu and safe. Because isExpired needs size < 2, at most two cards are
     * added. Example: no permission plus an expired boost gives [fix, boost], so power, cpu and
     * safe are skipped.
     */
    private fun buildItems(manPower: Int): ArrayList<CleanResultItem> {
        val items = ArrayList<CleanResultItem>()
        //没有权限时添加修复项
        if (!PermissionChecker3.hasPermission(AppContext.getContext())) {
            items.add(createItem(TYPE_FIX))
        }
        if (isExpired(CleanPrefs.getInstance().boostTime, items.size)) {
            items.add(createItem(TYPE_BOOST))
        }

        if (isExpired(CleanPrefs.getInstance().powerTime, items.size)) {
            items.add(createItem(TYPE_POWER))
        }

        if (isExpired(CleanPrefs.getInstance().cpuTime, items.size)) {
            items.add(createItem(TYPE_CPU))
        }

        if (isExpired(CleanPrefs.getInstance().safeTime, items.size)) {
            items.add(createItem(TYPE_SAFE))
        }

        // If nothing was due, boost is shown anyway, so the list always holds one or two cards.
        if (items.size == 0) {
            items.add(createItem(TYPE_BOOST))
        }
        return items
    }

    fun getCleanIntervalMillis(): Int {
        return cleanIntervalMillis
    }

    /**
     * The same view returned by the factory is bound and then returned to the caller.
     */
    fun createView(parent: ViewGroup, any: Any, type: Int): View {
        val builder = CleanResultViewFactory(type).build(parent)
        val item = buildItems(type)
        builder.bind(
            CleanResultHelper.buildHeaderContent(type, any),
            item,
            type
        )
        return builder
    }

    fun setCleanIntervalMillis(millis: Int) {
        cleanIntervalMillis = millis
    }

    fun getDefaultViewType(): Int {
        return TYPE_CODE_888
    }
}
