// Stand-in for the Anchors start-up library (com.effective.android.anchors, not served here):
// a project is a task holding the tasks its factory made for the added ids.
package com.effective.android.anchors

class Project private constructor(name: String, val tasks: List<Task>) : Task(name, false) {

    /**
     * Runs every task in turn on this thread, ignoring isAsync, unlike Anchors, which runs async
     * tasks on a thread pool.
     */
    override fun run(name: String) = tasks.forEach { it.run(it.id) }

    open class TaskFactory(private val creator: TaskCreator) {
        private val cache = HashMap<String, Task>()
        fun getTask(id: String): Task = synchronized(cache) { cache.getOrPut(id) { creator.createTask(id) } }
    }

    class Builder(private val name: String, private val factory: TaskFactory) {
        private val tasks = ArrayList<Task>()
        fun add(id: String): Builder = apply { tasks.add(factory.getTask(id)) }
        fun build(): Project = Project(name, tasks)
    }
}
