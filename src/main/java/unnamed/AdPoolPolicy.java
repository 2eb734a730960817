package unnamed;

import java.util.List;

public interface AdPoolPolicy {

    /**
     * @return 当前广告池大小(单位：个)
     */
    int getCount();

    /**
     * 是否允许加载
     *
     * @param source 此次加载的广告源
     * @return true - 可以加载
     */
    boolean canLoad(AdSource2 source);

    /**
     * 是否允许显示
     *
     * @param loader 此次显示的广告源
     * @return true - 可以显示
     */
    boolean canShow(AdSource2 loader);

    /**
     * 对广告池内的数据根据策略进行排序
     *
     * @param list 排序的数据
     */
    void sortByPriority(List<Integer> list);


    /**
     * 清空广告池全部广告
     */
    void clearAll();

    /**
     * 根据策略判断是否需要删除指定广告源
     *
     * @param position 指定广告源下标
     * @return true - 指定广告源符合删除条件
     */
    boolean removeAt(int position);

}
