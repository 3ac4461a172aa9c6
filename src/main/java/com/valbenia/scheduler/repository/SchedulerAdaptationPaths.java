/*
 * Collects the keys and paths that address the scheduler's tables and fields. Table paths start at
 * the root under scheduler, so _taskTablePath is root/scheduler/task. Field paths start at
 * Path.SELF and resolve against the current record. Task specification fields nest under spec, and
 * parameter key and value nest one level further under spec/parameters.
 */
package com.valbenia.scheduler.repository;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.valbenia.schema.Path;

public interface SchedulerAdaptationPaths
{
  /**
   * Interface fields are implicitly public, static and final, so every caller shares these
   * constants.
   */
  static final AspectKey _schedulerKey = AspectKey.forName("scheduler");
  static final Path _schedulerPath = AspectPath.ROOT.add(_schedulerKey);
  static final AspectKey _scheduleTableKey = AspectKey.forName("schedule");
  /**
   * Combining this table path with field paths such as _schedulePatternPath reaches the pattern of
   * a schedule record.
   */
  static final Path _scheduleTablePath = _schedulerPath.add(_scheduleTableKey);
  static final AspectKey _nameKey = AspectKey.forName("name");
  static final Path _namePath = Path.SELF.add(_nameKey);
  static final AspectKey _schedulePatternKey = AspectKey.forName("pattern");
  static final Path _schedulePatternPath = Path.SELF.add(_schedulePatternKey);
  static final AspectKey _documentationKey = AspectKey.forName("documentation");
  static final Path _documentationPath = Path.SELF.add(_documentationKey);
  static final AspectKey _nextRunKey = AspectKey.forName("nextRun");
  static final Path _nextRunPath = Path.SELF.add(_nextRunKey);
  static final AspectKey _taskTableKey = AspectKey.forName("task");
  static final Path _taskTablePath = _schedulerPath.add(_taskTableKey);
  static final AspectKey _specKey = AspectKey.forName("spec");
  static final Path _specPath = Path.SELF.add(_specKey);
  static final AspectKey _moduleKey = AspectKey.forName("module");
  /**
   * These paths nest under spec, so for a task record _modulePath resolves to ./spec/module and
   * _classNamePath to ./spec/className.
   */
  static final Path _modulePath = _specPath.add(_moduleKey);
  static final AspectKey _classNameKey = AspectKey.forName("className");
  static final Path _classNamePath = _specPath.add(_classNameKey);
  static final AspectKey _parametersKey = AspectKey.forName("parameters");
  static final Path _parametersPath = _specPath.add(_parametersKey);
  static final AspectKey _parameterKeyKey = AspectKey.forName("key");
  /**
   * Parameter key and value paths add one level below parameters, giving ./spec/parameters/key and
   * ./spec/parameters/value. ScheduledTaskParameter uses only the keys, to name its sub-types.
   */
  static final Path _parameterKeyPath = _parametersPath.add(_parameterKeyKey);
  static final AspectKey _parameterValueKey = AspectKey.forName("value");
  static final Path _parameterValuePath = _parametersPath.add(_parameterValueKey);
  static final AspectKey _userNameKey = AspectKey.forName("userName");
  static final Path _userNamePath = _specPath.add(_userNameKey);
  static final AspectKey _cronTableKey = AspectKey.forName("cron");
  /**
   * This table key shares the name cron with _cronKey below. They differ by base: this one lives
   * under the scheduler root, while _cronKey is a field relative to the current record.
   */
  static final Path _cronTablePath = _schedulerPath.add(_cronTableKey);
  static final AspectKey _cronTaskKey = AspectKey.forName("cronTask");
  static final Path _cronTaskPath = Path.SELF.add(_cronTaskKey);
  static final AspectKey _cronScheduleKey = AspectKey.forName("cronSchedule");
  static final Path _cronSchedulePath = Path.SELF.add(_cronScheduleKey);
  static final AspectKey _cronActivatedKey = AspectKey.forName("cronActivated");
  static final Path _cronActivatedPath = Path.SELF.add(_cronActivatedKey);
  static final AspectKey _resultTableKey = AspectKey.forName("result");
  /**
   * The field paths that follow include the three that the result label reads (cron, start,
   * status), plus end, duration and report.
   */
  static final Path _resultTablePath = _schedulerPath.add(_resultTableKey);
  static final AspectKey _startKey = AspectKey.forName("start");
  static final Path _startPath = Path.SELF.add(_startKey);
  static final AspectKey _cronKey = AspectKey.forName("cron");
  static final Path _cronPath = Path.SELF.add(_cronKey);
  static final AspectKey _statusKey = AspectKey.forName("status");
  static final Path _statusPath = Path.SELF.add(_statusKey);
  static final AspectKey _endKey = AspectKey.forName("end");
  static final Path _endPath = Path.SELF.add(_endKey);
  static final AspectKey _durationKey = AspectKey.forName("duration");
  static final Path _durationPath = Path.SELF.add(_durationKey);
  static final AspectKey _reportKey = AspectKey.forName("report");
  static final Path _reportPath = Path.SELF.add(_reportKey);
}
