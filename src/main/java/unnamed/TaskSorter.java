/*
 * Orders startup tasks by building a graph from each task's declared dependency classes and
 * sorting it topologically. The result is regrouped so that tasks others depend on come first,
 * then high-priority tasks, then the rest, with each group keeping topological order. The first
 * two groups are also stored in the static sortedTasks list. sortTasks is synchronized, which
 * serializes calls that rewrite that list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Sort tasks with priority and dependencies.
 */
public class TaskSorter {

    /**
     * Rewritten on every buildOrder call; holds only the depended-on and high-priority groups, not
     * the other tasks.
     */
    public static List<BaseTask> sortedTasks = new ArrayList<>();

    public static int indexOfTask(List<BaseTask> tasks, List<Class<? extends BaseTask>> indexList, Class launchTaskClass) {
        // An index found in indexList is used as a position in tasks, so both lists must be in the
        // same order. Otherwise the method falls back to matching by simple class name, and
        // returns -1 if neither lookup finds the class.
        int indexOfTask = indexList.indexOf(launchTaskClass);

        if (indexOfTask >= 0) {
            return indexOfTask;
        }

        int size = tasks.size();
        for (int i = 0; i < size; i++) {
            if (launchTaskClass.getSimpleName().equals(tasks.get(i).getClass().getSimpleName())) {
                indexOfTask = i;
                break;
            }
        }

        return indexOfTask;
    }


    public static synchronized List<BaseTask> sortTasks(List<BaseTask> tasks, List<Class<? extends BaseTask>> clsLaunchTasks) {
        long time = System.currentTimeMillis();
        final Set<Integer> dependSet = new ArraySet<>();
        final TaskGraph taskGraph = new TaskGraph(tasks.size());

        for (int i = 0; i < tasks.size(); i++) {
            final BaseTask task = tasks.get(i);
            // Tasks that ignore dependencies or declare none add no edges.
            if (!task.ignoreDependencies() && task.getDependencies() != null && task.getDependencies().size() != 0) {
                for (Class cls : task.getDependencies()) {
                    int indexOfDepend = indexOfTask(tasks, clsLaunchTasks, cls);
                    if (indexOfDepend >= 0) {
                        dependSet.add(indexOfDepend);
                        // The edge runs from dependency to dependent, so the dependency sorts
                        // first. A dependency that cannot be found throws, naming both classes.
                        taskGraph.addEdge(indexOfDepend, i);
                    } else {
                        throw new IllegalStateException(task.getClass().getSimpleName()
                                + " depends on " + cls.getSimpleName() + " can not be found in task list ");
                    }
                }
            }
        }

        final List<Integer> indexList = taskGraph.topologicalSort();
        final List<BaseTask> sortedTaskList = buildOrder(tasks, dependSet, indexList);
        TaskLogger.log("task analyse cost makeTime " + (System.currentTimeMillis() - time));
        onTasksSorted(sortedTaskList);
        return sortedTaskList;
    }

    @NonNull
    public static List<BaseTask> buildOrder(List<BaseTask> tasks, Set<Integer> dependSet, List<Integer> indexList) {
        List<BaseTask> mainThreadTasks = new ArrayList<>(tasks.size());
        List<BaseTask> dependentTasks = new ArrayList<>();
        List<BaseTask> otherTasks = new ArrayList<>();
        List<BaseTask> tmpHighPriorityTasks = new ArrayList<>();

        for (Integer index : indexList) {
            // A task joins the first group if anything depends on it, even if it has dependencies
            // of its own. For tasks [A, B, C] where A depends on B and C is high priority, the
            // result is B, C, A.
            if (dependSet.contains(index)) {
                dependentTasks.add(tasks.get(index));
            } else {
                BaseTask task = (tasks.get(index));
                if (task.isHighPriority()) {
                    tmpHighPriorityTasks.add(task);
                } else {
                    otherTasks.add(task);
                }
            }
        }
        sortedTasks.clear();
        sortedTasks.addAll(dependentTasks);
        sortedTasks.addAll(tmpHighPriorityTasks);
        mainThreadTasks.addAll(sortedTasks);
        // The returned list is the sortedTasks prefix followed by the remaining tasks.
        mainThreadTasks.addAll(otherTasks);
        return mainThreadTasks;
    }

    /**
     * callback
     */
    public static void onTasksSorted(List<BaseTask> sortedTasks) {
    }

}
