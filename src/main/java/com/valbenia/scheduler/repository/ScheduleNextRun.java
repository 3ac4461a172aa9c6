/*
 * Computes a record's next run time as a derived value. It parses the record's pattern field as a
 * cron expression and returns the first valid time after the current clock, or null when the
 * pattern is empty or does not parse.
 */
package com.valbenia.scheduler.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.valbenia.scheduler.quartz.CronExpression;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

import java.text.ParseException;
import java.util.Date;

public class ScheduleNextRun implements ValueFunction{

	@Override
	public void setup(ValueFunctionContext context) {

	}

	@Override
	public Object getValue(Adaptation adaptationInUse) {
		final String schedulePattern = adaptationInUse.getString(SchedulerAdaptationPaths._schedulePatternPath);

        if (StringUtils.isEmpty(schedulePattern)) {
            return null;
        }
        try {
			CronExpression expression = new CronExpression(schedulePattern);
			// The result moves forward with the clock, so later calls for the same pattern can
			// return later dates.
			return expression.getNextValidTimeAfter(new Date());
		} catch (ParseException e) {
			return null;
		}
	}

}
