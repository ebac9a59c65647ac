/*
 * Shows one of several lists for the current event: open tasks, completed tasks, all tasks, or a
 * leaderboard of players ranked by points. The option chosen from the intent or saved state
 * decides what filterItems loads and sorts; displayItems then builds a header with completion and
 * point totals and picks the matching adapter. Tapping a task either opens TaskDisplayActivity at
 * once or first asks for a QR scan. The tapped task waits in the shared scannedTask until the scan
 * result comes back through onActivityResult or a ScanResultEvent. Swipe-to-refresh starts a
 * player download, and its outcome arrives as type-21 download events.
 */
package com.velnevio.mydefaultpname.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.widget.SwipeRefreshLayout
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.velnevio.accesscba.R
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.dao.QueryOptions
import com.velnevio.mydefaultpname.events.ScanCancelledEvent
import com.velnevio.mydefaultpname.bus.DownloadFailedEvent
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.listable.ESListableAdapter
import com.velnevio.mydefaultpname.navigation.Navigator
import com.velnevio.mydefaultpname.qrcodes.ScanResultEvent
import com.velnevio.mydefaultpname.reporting.CrashLogger
import com.velnevio.mydefaultpname.reporting.ReportingException
import com.velnevio.mydefaultpname.tasks.achievements.AchievementRepository
import com.velnevio.mydefaultpname.tasks.players.PlayerData
import com.velnevio.mydefaultpname.tasks.players.PlayerListItemFactory
import com.velnevio.mydefaultpname.tasks.players.PlayerRepository
import com.velnevio.mydefaultpname.utils.DeviceFeatures
import com.velnevio.mydefaultpname.utils.TextChecks

import java.io.Serializable
import java.sql.SQLException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class TaskSearchActivity : BaseSearchActivity(), SwipeRefreshLayout.OnRefreshListener {
  private var players: List<PlayerData>? = null
  private var listView2: ListView? = null
  private var swipeContainer: SwipeRefreshLayout? = null
  private var adapter: ListAdapter? = null
  private var tasks: MutableList<TaskData>? = null
  private var taskText: TaskStrings? = null
  private var header: View? = null
  private var inflater: LayoutInflater? = null
  private var taskRepository: TaskRepository? = null
  private var playerRepository: PlayerRepository? = null
  private var option = OPTION_TASKS_DEFAULT
  /**
   * Returns the current list option, one of the OPTION_ constants, not an adapter.
   */
  val baseAdapter
    get() = option

  /**
   * Only stores the value; the list changes on the next filter and display pass, which read
   * option.
   */
  fun setOption(o: Int) {
    option = o
  }

  /**
   * A header set here before the first display skips inflation and addHeaderView in displayItems.
   */
  internal fun setHeader(v: View) {
    header = v
  }

  fun getSwipeContainer(): SwipeRefreshLayout? {
    return swipeContainer
  }

  /**
   * Cached in memory and on disk, and the view is cleared before each load; passed only to the
   * player leaderboard adapter.
   */
  private val imageOptions = ImageOptions.Builder().setCacheInMemory(true)
    .setCacheOnDisk(true).setResetViewBeforeLoading().build()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Built before super.onCreate so that overrides such as setupActionBar, which dereference
    // taskText, work if the base class calls them during its own onCreate.
    taskText = TaskStrings(configInfo.tasksText)
    super.onCreate(savedInstanceState)
    taskRepository = TaskRepository(applicationContext)
    playerRepository = PlayerRepository(applicationContext)
    inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
    option = intent.getIntExtra(OPTION_EXTRA_KEY, OPTION_TASKS_DEFAULT)
    swipeContainer = findViewById<View>(R.id.swipe_container) as SwipeRefreshLayout?
    if (TextChecks.isNotEmptyText(configInfo.leaderboardURL)) {
      Navigator.startPlayerDownload(applicationContext, conference.eventID)
      swipeContainer!!.setOnRefreshListener(this)
    } else {
      swipeContainer!!.isEnabled = false
    }
    findViewById<LinearLayout>(R.id.activityOpenLayout).setOnClickListener(ActivityOpenClickListener)
    findViewById<LinearLayout>(R.id.firstFilterLayout).setOnClickListener(FirstFilterClickListener(this))
    findViewById<LinearLayout>(R.id.secondFilterLayout).setOnClickListener(SecondFilterClickListener(this))
    findViewById<LinearLayout>(R.id.thirdFilterLayout).setOnClickListener(ThirdFilterClickListener(this))
    findViewById<LinearLayout>(R.id.fourthFilterLayout).setOnClickListener(FourthFilterClickListener(this))
    // Warns that the lists may be incomplete while the event data is still downloading.
    if (!accountDetails.isTasksDownloaded) {
      Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.",
        Toast.LENGTH_LONG).show()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved under the same key as the intent extra, so a recreated activity shows the same list.
    outState.putInt(OPTION_EXTRA_KEY, option)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    super.onRestoreInstanceState(savedInstanceState)
    if (savedInstanceState != null) {
      // Falls back to the open-tasks list when the saved state has no option.
      option = savedInstanceState.getInt(OPTION_EXTRA_KEY, OPTION_TASKS_DEFAULT)
    }
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onItemClick(l: AdapterView<*>, v: View, position: Int, id: Long) {
    // The player list opens nothing, and position 0 is the header view, so list position 3 maps to
    // adapter item 2.
    if (option != OPTION_PLAYERS && position > 0) {
      val context = this@TaskSearchActivity
      val singleTask = Intent(context, TaskDisplayActivity::class.java)
      scannedTask = adapter!!.getItem(position - 1) as TaskData
      var waiting = false
      if (scannedTask!!.failedTime != null && TextChecks.isNotEmptyText(
          scannedTask!!.timer
        )
      ) {
        val now = SystemClock.elapsedRealtime()
        // failedTime must come from elapsedRealtime in milliseconds and timer is in seconds:
        // failedTime 100000, now 130000 and timer "60" give 30 < 60, so the user must still wait.
        if ((now - java.lang.Long.valueOf(scannedTask!!.failedTime)) / 1000 < java.lang.Long.valueOf(scannedTask!!.timer)) {
          waiting = true
        }
      }
      if (waiting) {
        Toast.makeText(
          context, scannedTask!!.getWrongAnswerErrorString(
            configInfo,
            applicationContext
          ), Toast.LENGTH_LONG
        ).show()
        scannedTask = null
      } else {
        val ach = scannedTask!!.achievement
        if (ach != null) {
          // A task whose achievement is already marked yes is finished, so text 17 is shown and
          // nothing opens.
          if (TextChecks.isYes(ach.status)) {
            Toast.makeText(context, taskText!!.getText(17), Toast.LENGTH_LONG).show()
            scannedTask = null
            return
          }
        }
        // && binds tighter than ||, so mode "0" opens directly, mode "2" opens directly only once
        // scanned, and every other case goes to the scanner.
        if (scannedTask!!.qrScanMode == "0" || scannedTask!!.qrScanMode == "2" && TextChecks.isYes(
            scannedTask!!.scanned
          )
        ) {
          singleTask.putExtra("taskExtra", scannedTask)
          startActivity(singleTask)
        } else {
          if (!DeviceFeatures.hasCamera()) {
            Toast.makeText(
              context,
              "A device with a camera is required to use this feature.",
              Toast.LENGTH_LONG
            ).show()
            scannedTask = null
            return
          }
          // scannedTask stays set here so the scan result can be matched against this task.
          Navigator.openSimpleScannerTitled(context, taskText!!.getText(2))
        }
      }
    }
  }

  /**
   * Priority 5 lets this subscriber see the result before lower-priority ones; with no pending
   * task, the event goes to the base class instead.
   */
  @org.greenrobot.eventbus.Subscribe(priority = 5)
  override fun onEvent(simpleScannerStuff: ScanResultEvent) {
    if (scannedTask != null) {
      // Removing the sticky event stops it from being delivered again to later subscribers.
      org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(simpleScannerStuff)
      runOnUiThread(ScanResultTask(this, simpleScannerStuff))
    } else {
      super.onEvent(simpleScannerStuff)
    }
  }

  @org.greenrobot.eventbus.Subscribe
  fun onEvent(event: ScanCancelledEvent?) {
    runOnUiThread(ClearSearchTask)
  }

  public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
      val result = intent!!.getStringExtra("SCAN_RESULT")
      // Takes the text after the first "="; with no "=", indexOf gives -1, so the whole string is
      // kept. For example, "task=42" yields "42".
      val indexEqual = result!!.indexOf("=", 0) + 1
      val achievementID = result.substring(indexEqual).trim { it <= ' ' }
      if (result.startsWith("task")) {
        // The scanned value may match the task's group, id or title, each trimmed; any other value
        // counts as a wrong code.
        if (achievementID != scannedTask!!.group.trim { it <= ' ' } && achievementID != scannedTask!!.id.trim { it <= ' ' } && achievementID != scannedTask!!.title.trim { it <= ' ' }) {
          Toast.makeText(this, taskText!!.getText(18), Toast.LENGTH_LONG).show()
          scannedTask = null
          return
        }
        // Recording the scan lets a mode "2" task open later without scanning again.
        scannedTask!!.scanned = "1"
        taskRepository!!.update(scannedTask)
        val singleTask = Intent(this, TaskDisplayActivity::class.java)
        singleTask.putExtra("taskExtra", scannedTask)
        startActivity(singleTask)
        scannedTask = null
      } else {
        Toast.makeText(this, taskText!!.getText(18), Toast.LENGTH_LONG).show()
        scannedTask = null
      }
    }
  }

  /**
   * Returns the list that displayItems receives; each branch also stores it in tasks or players
   * for the adapter.
   */
  override fun filterItems(constraint: CharSequence?): List<*> {
    val q = QueryOptions()
    q.setOption("appEventID", accountDetails.appEventID)
    if (option == OPTION_TASKS_DEFAULT) {
      val tmpTasks = taskRepository!!.find(q)
      tasks = ArrayList(tmpTasks.size)
      for (t in tmpTasks) {
        // Open tasks are those without an achievement or whose achievement status is empty or
        // zero.
        if (t.achievement == null || TextChecks.isEmptyOrZero(t.achievement.status)) {
          tasks!!.add(t)
        }
      }
    } else if (option == OPTION_ACHIEVEMENTS) {
      // Only achievements with status "1" count as completed; their task ids pick which tasks to
      // show.
      q.setOption("status", "1")
      val achieves = (AchievementRepository(applicationContext)).find(q)

      //Fill a list of task ids so that the achievement can be displayed with the task title
      val taskIds: MutableList<String> = ArrayList()
      for (a in achieves) {
        taskIds.add(a.tid)
      }
      // Reset so the status filter does not carry over into the task query.
      q.reset()
      q.setOption("appEventID", accountDetails.appEventID)
      q.setList("id", taskIds)
      tasks = taskRepository!!.find(q)

      //Report which task the achievement was null for
      for (task in tasks!!) {
        // A completed task should carry its achievement; here the achievement with the matching
        // tid is attached and the task is saved.
        if (task.achievement == null) {
          CrashLogger.log("Achievement is null for task but it is completed: " + task.id)
          for (achievement in achieves) {
            CrashLogger.log("Achs: " + achievement.tid + " tid: " + task.id)
            try {
              if (achievement.tid == task.id) {
                task.achievement = achievement
                taskRepository!!.update(task)
              }
            } catch (e: Exception) {
              CrashLogger.log("Error setting ach: " + e.message)
            }
          }
          try {
            // Throwing and catching at once hands CrashLogger an exception with a stack trace.
            throw ReportingException("Invalid achievements for tasks")
          } catch (e: Exception) {
            CrashLogger.logException(e)
          }
        }
      }
    } else if (option == OPTION_PLAYERS) {
      players = playerRepository!!.find(q)
      Collections.sort(players!!, PlayerComparator())
      // Returns early, so the task sort below is skipped for players.
      return players as MutableList<PlayerData>
    } else {
      // OPTION_SCAN and any unknown option show every task of the event.
      tasks = taskRepository!!.find(q)
    }
    Collections.sort(tasks!!, TaskOrderComparator())
    return tasks as MutableList<TaskData>
  }

  /**
   * The result arrives as a type-21 DownloadSucceededEvent or DownloadFailedEvent, handled below.
   */
  override fun onRefresh() {
    Navigator.startPlayerDownload(applicationContext, conference.eventID)
  }

  override fun displayItems(l: List<*>) {
    try {
      var header_added = false

      //Set up List header
      if (header == null) {
        listView2 = findViewById<View>(android.R.id.list) as ListView?
        header = inflater!!.inflate(R.layout.task_list_header, listView2, false)
        header_added = true
      }

      //Set up banner
      val taskLogo = header!!.findViewById<ImageView>(R.id.task_logo)
      val eventJson = configInfo.eventJson
      // With no logo URI, the banner is hidden rather than left empty.
      if (eventJson != null && TextChecks.isNotEmptyText(eventJson.taskLogoUri)) {
        imageLoader.display(taskLogo, eventJson.taskLogoUri)
      } else {
        taskLogo.visibility = View.GONE
      }

      //Set up text fields
      val tasksCompleted = header!!.findViewById<View>(R.id.tasksCompletedTV) as TextView
      val tasksPoints = header!!.findViewById<View>(R.id.tasksPointsTV) as TextView

      val q = QueryOptions()
      q.setOption("appEventID", accountDetails.appEventID)
      // The totals always cover every task of the event, whichever list is shown.
      val tasksReq = taskRepository!!.find(q)
      var task: TaskData
      val countTotal = tasksReq.size
      var countCompleted = 0
      var countPoints = 0
      for (i in tasksReq) {
        task = i as TaskData
        val ach = task.achievement
        if (ach != null) {
          if ("1" == ach.status) {
            countCompleted++
            countPoints += try {
              task.points.toDouble()
                .toInt()
            } catch (e: Exception) {
              0
            }
          }
        }
        try {
          task.points.toDouble()
            .toInt()
        } catch (e: Exception) {
        }
      }
      tasksCompleted.text =
        Html.fromHtml("<b>$countCompleted / $countTotal</b> ${taskText!!.getText(12)}")
      tasksPoints.text =
        Html.fromHtml("<b>$countPoints</b> ${taskText!!.getText(13)}")
      val taskDirections = header!!.findViewById<View>(R.id.tasksDirectionsTV) as TextView
      taskDirections.text = taskText!!.getText(1)
      if (header_added) listView2!!.addHeaderView(header)
      // The leaderboard uses the generic row adapter with cached images; every other option uses
      // the task adapter over tasks.
      if (option == OPTION_PLAYERS) {
        adapter = ESListableAdapter(
          this,
          R.layout.leaderboard_row_new,
          players,
          PlayerListItemFactory(conference),
          imageLoader,
          imageOptions
        )
      } else adapter = TaskListAdapter(this, tasks, imageLoader, taskText)
      setListAdapter(adapter)
    } catch (e: SQLException) {
      // Any SQLException raised while building the header or list is passed to the base class
      // handler.
      handleDatabaseError()
    }
  }

  override fun setupActionBar() {
    actionBar = ActionBarFactory.create(16, conference)
    actionBar.setTitle(taskText!!.getText(0))
  }

  @org.greenrobot.eventbus.Subscribe
  override fun onEvent(e: DownloadSucceededEvent) {
    // Only type 21 is handled here; all other download types go to the base class.
    if (e.type == 21) {
      org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(e)
      runOnUiThread(RefreshCompleteTask(this))
    } else {
      super.onEvent(e)
    }
  }

  @org.greenrobot.eventbus.Subscribe
  internal fun onEvent(event: DownloadFailedEvent) {
    // Failed downloads of other types are ignored by this screen.
    if (event.type == 21) {
      org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
      runOnUiThread(DownloadErrorTask(this))
    }
  }

  override fun getLayoutResId(): Int {
    return R.layout.task_search
  }

  /**
   * This screen has no search box, bookmark filter or session info bar.
   */
  override fun hasSearchBox(): Boolean {
    return false
  }

  override fun hasBookmarkFilter(): Boolean {
    return false
  }

  override fun hasSessionInfoBar(): Boolean {
    return false
  }

  class PlayerComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
      return comparePlayers(lhs as PlayerData, rhs as PlayerData)
    }

    /**
     * Subtracting p1 from p2 ranks by descending points: p1 "50" and p2 "80" give 30, so p2 comes
     * first. If either value fails to parse, the uts values are compared case-insensitively in
     * reverse order.
     */
    private fun comparePlayers(p1: PlayerData, p2: PlayerData): Int {
      return try {
        val points1 = p2.points.toInt()
        val points2 = p1.points.toInt()
        points1 - points2
      } catch (e: NumberFormatException) {
        val name1 = p2.uts
        val name2 = p1.uts
        name1.compareTo(name2, ignoreCase = true)
      }
    }
  }

  class TaskOrderComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
      return compareTasksByOrder(lhs as TaskData, rhs as TaskData)
    }

    /**
     * Tasks sort by ascending numeric order. Tasks whose order does not parse sort before all
     * others and are equal among themselves.
     */
    private fun compareTasksByOrder(t1: TaskData, t2: TaskData): Int {
      val points1 = t1.order.toDoubleOrNull()
      val points2 = t2.order.toDoubleOrNull()
      // Parsing as numbers puts "2" before "10", which a plain string comparison would not.
      return when {
        points1 == null && points2 == null -> 0
        points1 == null -> -1
        points2 == null -> 1
        else -> points1.compareTo(points2)
      }
    }
  }

  companion object {
    /**
     * Key for both the intent extra and the saved instance state.
     */
    var OPTION_EXTRA_KEY = "leaderboardOption"
    val OPTION_TASKS_DEFAULT = 0
    var OPTION_ACHIEVEMENTS = 1
    var OPTION_SCAN = 2
    var OPTION_PLAYERS = 3

    /**
     * Exposed as static getters for Java callers.
     */
    @JvmStatic
    val leaderboardOptionKey: String
      get() = OPTION_EXTRA_KEY

    @JvmStatic
    val playersOption: Int
      get() = OPTION_PLAYERS
    /**
     * Shared across all instances; holds the tapped task from the click until a scan result or a
     * rejection clears it.
     */
    var scannedTask: TaskData? = null

    fun clearScannedTask() {
      scannedTask = null
    }

    fun getFilterText(activity: TaskSearchActivity): CharSequence? {
      return activity.filterText
    }

    fun runSearch(activity: TaskSearchActivity, query: String) {
      activity.startFilter(query)
    }

    /**
     * Matches the scanned value the same way onActivityResult does, but without the "task" prefix
     * check; it needs scannedTask set and always clears it.
     */
    fun handleScanResult(activity: TaskSearchActivity, achievementID: String) {
      if (achievementID == scannedTask!!.group.trim { it <= ' ' } || achievementID == scannedTask!!.id.trim { it <= ' ' } || achievementID == scannedTask!!.title.trim { it <= ' ' }) {
        scannedTask!!.scanned = "1"
        activity.taskRepository!!.update(scannedTask)
        val singleTask = Intent(activity, TaskDisplayActivity::class.java)
        singleTask.putExtra("taskExtra", scannedTask as Serializable?)
        activity.startActivity(singleTask)
        scannedTask = null
      } else {
        Toast.makeText(activity, activity.taskText!!.getText(18), Toast.LENGTH_LONG).show()
        scannedTask = null
      }
    }
  }
}
