package unnamed;

/**
 * 修复过程回调里报告的条目
 */
public class AdItem {
}
