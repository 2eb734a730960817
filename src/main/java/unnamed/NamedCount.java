package unnamed;

/**
 *  一个包含名字和次数的元素
 */
public interface NamedCount {

  /**
   * 获取元素的名字
   */
  String getName();

  /**
   * 获取元素的名字的次数
   */
  int getCount();
}
