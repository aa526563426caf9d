/*
 * Models a saved report: a name, a grouping, one of three date-range modes (whole range, explicit
 * from/to, or a relative unit and value), a normalize flag and an ordered list of items. Reports
 * are loaded through a CursorLoader whose rows join report columns with item columns. readPartial
 * regroups those rows, and completeAndFilterWithEvents then pairs them with events. save and
 * delete hand their work to AsyncTasks that use the content resolver. The id stays UNSAVED_ID
 * until an insert returns a generated id, and it goes back to UNSAVED_ID after a successful
 * delete.
 */
package com.melritia.calendartracker.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.CursorLoader;

import com.melritia.calendartracker.AppEventBus;
import com.melritia.calendartracker.CalendarApp;
import com.melritia.calendartracker.R;
import com.melritia.calendartracker.ValueOption;
import com.melritia.calendartracker.data.TrackerContract.ReportItemsTable;
import com.melritia.calendartracker.data.TrackerContract.ReportsTable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.parceler.Parcel;

@Parcel
public class Report {
    /**
     * Column order matters: Report(Cursor) reads these by index 0 to 8, so reordering them here
     * breaks that constructor.
     */
    public static final String mFields[] = {
            "report._id",
            "report.reportName",
            "report.groupBy",
            "report.allDateRange",
            "report.fromDate",
            "report.toDate",
            "report.agoUnit",
            "report.agoValue",
            "report.normalize"
    };

    /**
     * Built on the first getReports call as mFields followed by ReportItem.mFields, so item
     * columns start at index mFields.length, which is 9.
     */
    public static String[] mAllFields = null;

    /**
     * Marks a report that is not yet stored. insertOrUpdate treats this id as a request to insert.
     */
    public static final int UNSAVED_ID = -1;

    /**
     * The unit values are distinct powers of two. NONE is also the agoUnit stored whenever the
     * report is not in relative mode.
     */
    public static final int NONE = 1;
    public static final int DAYS = 2;
    public static final int WEEKS = 4;
    public static final int MONTHS = 8;

    int id;
    String reportName;

    int groupBy;

    boolean all;
    LocalDate from;
    LocalDate to;

    int agoUnit;
    int agoValue;

    boolean normalizeChart = false;

    /**
     * Null after the no-argument and Cursor constructors until getItems or setItems creates a
     * list.
     */
    List<ReportItem> items;

    public Report() {
    }

    /**
     * Creates a new unsaved report with the same settings. The item list is a new list holding the
     * same ReportItem objects, so editing an item affects both reports.
     */
    public Report(Report copy) {
        id = UNSAVED_ID;
        this.reportName = copy.reportName;
        this.groupBy = copy.groupBy;
        this.all = copy.all;
        this.from = copy.from;
        this.to = copy.to;
        this.agoUnit = copy.agoUnit;
        this.agoValue = copy.agoValue;
        this.normalizeChart = copy.normalizeChart;
        this.items = new ArrayList<>();
        this.items.addAll(copy.items);
    }

    public Report(String reportName, int groupBy, boolean all, LocalDate from, LocalDate to, int agoUnit, int agoValue, boolean normalizeChart) {
        id = UNSAVED_ID;
        this.reportName = reportName;
        this.groupBy = groupBy;
        this.all = all;
        this.from = from;
        this.to = to;
        this.agoUnit = agoUnit;
        this.agoValue = agoValue;
        this.normalizeChart = normalizeChart;
        this.items = new ArrayList<>();
    }

    public Report(Cursor cursor) {
        // Expects the mFields column order at indices 0 to 8. Dates are stored as
        // LocalDate.toString text, and a null column leaves the date null. Items are not read
        // here.
        id = cursor.getInt(0);
        reportName = cursor.getString(1);
        groupBy = cursor.getInt(2);
        all = cursor.getInt(3) == 1;
        String fromString = cursor.getString(4);
        if(fromString != null) {
            from = LocalDate.parse(fromString);
        }
        String toString = cursor.getString(5);
        if(toString != null) {
            to = LocalDate.parse(toString);
        }
        agoUnit = cursor.getInt(6);
        agoValue = cursor.getInt(7);
        normalizeChart = cursor.getInt(8) == 1;
    }

    public static Report createTemplate() {
        // Returns a blank report covering the whole date range, grouped by DAYS, with no relative
        // offset.
        return new Report("", DAYS, true, null, null, NONE, 0, false);
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public int getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;
    }

    public boolean getAll() {
        return all;
    }

    /**
     * The three range setters are exclusive: each one resets the fields of the other two modes, so
     * a report never holds both a from/to range and a relative offset.
     */
    public void setAll() {
        all = true;
        agoUnit = NONE;
        agoValue = 0;
        from = null;
        to = null;
    }

    public LocalDate getFrom() {
        return from;
    }

    public void setDateRange(LocalDate from, LocalDate to) {
        this.from = from;
        this.to = to;
        agoUnit = NONE;
        agoValue = 0;
        all = false;
    }

    public LocalDate getTo() {
        return to;
    }

    /**
     * For example, setTimeAgoAndUnit(WEEKS, 3) stores agoUnit 4 and agoValue 3, then clears all
     * and both dates.
     */
    public void setTimeAgoAndUnit(int unit, int value) {
        agoUnit = unit;
        agoValue = value;
        all = false;
        from = null;
        to = null;
    }

    public int getAgoUnit() {
        return agoUnit;
    }

    public int getAgoValue() {
        return agoValue;
    }

    public List<ReportItem> getItems() {
        // Creates the list on first access so callers such as readPartial can add to it directly.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public boolean shouldNormalizeChart() {
        return normalizeChart;
    }

    public void setNormalizeChart(boolean normalizeChart) {
        this.normalizeChart = normalizeChart;
    }

    public void setItems(List<ReportItem> reportItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Copies the elements into the report's own list instead of keeping the caller's list.
        items.clear();
        items.addAll(reportItems);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void save() {
        // Dates are written as ISO text, which Report(Cursor) parses back. The database write runs
        // later on a background thread, and the id is only updated after that finishes.
        ContentValues cv = new ContentValues();
        // _id is included so insertOrUpdate can tell an insert from an update; it is removed again
        // before an insert.
        cv.put("_id", id);
        cv.put("reportName", reportName);
        cv.put("groupBy", groupBy);
        cv.put("allDateRange", all);
        cv.put("fromDate", from == null ? null : from.toString());
        cv.put("toDate", to == null ? null : to.toString());
        cv.put("agoUnit", agoUnit);
        cv.put("agoValue", agoValue);
        cv.put("normalize", normalizeChart);

        SaveReportTask task = new SaveReportTask(this);
        task.execute(cv);
    }

    public static CursorLoader getReports(Context context) {
        // The combined column array is built once and cached in a static field, then reused by
        // every later loader.
        if (mAllFields == null) {
            mAllFields = new String[mFields.length + ReportItem.mFields.length];
            int i = 0;
            for (String field : mFields) {
                mAllFields[i] = field;
                i++;
            }
            for (String fullField : ReportItem.mFields) {
                mAllFields[i] = fullField;
                i++;
            }
        }

        return new CursorLoader(context, ReportsTable.CONTENT_URI, mAllFields, null, null, null);
    }

    // Each row joins a report with one of its items; consecutive rows with the same id belong to one report.
    public static List<Report> readPartial(Cursor cursor) {
        // Example: rows with ids 3, 3, 5 yield two reports, the first holding two items and the
        // second one. Every row adds an item, so each returned report has at least one.
        List<Report> reports = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Starts at -1 so the first row opens a new report for any id other than -1.
            int idTocompare = -1;
            Report report = null;
            do {
                int id = cursor.getInt(0);
                if (id != idTocompare) {
                    report = new Report(cursor);
                    reports.add(report);
                }
                assert report != null;
                report.getItems().add(new ReportItem(cursor));
                idTocompare = id;
            } while (cursor.moveToNext());
        }
        return reports;
    }

    // Attaches the matching event to every report item and drops reports that refer to a missing event.
    public static List<Report> completeAndFilterWithEvents(List<Report> reports, List<Event> events) {
        List<Report> filteredReports;
        List<ReportItem> items;
        boolean found;
        boolean eventDeleted;
        // Null or empty reports or events give an empty result, so when there are no events every
        // report is dropped.
        if (reports != null && reports.size() != 0 && events != null && events.size() != 0) {
            filteredReports = new ArrayList<>();
            // The new list holds the same Report objects, so setEvent below changes the caller's
            // reports and items too.
            filteredReports.addAll(reports);
            for (int i = 0; i < filteredReports.size(); i++) {
                Report report = filteredReports.get(i);
                items = report.getItems();
                eventDeleted = false;
                for (int j = 0; j < items.size(); j++) {
                    ReportItem reportItem = items.get(j);
                    found = false;
                    for (Event event : events) {
                        if (event.getId() == reportItem.getEventId()) {
                            reportItem.setEvent(event);
                            found = true;
                            break;
                        }
                    }
                    // One unmatched item drops the whole report. Items checked before it have
                    // already been given their events.
                    if (!found) {
                        eventDeleted = true;
                        break;
                    }
                }
                if (eventDeleted) {
                    // Stepping i back keeps the next report from being skipped. For example,
                    // removing index 1 of [A, B, C] moves C to index 1, which the loop visits
                    // after i-- and i++.
                    filteredReports.remove(i);
                    i--;
                }
            }
        } else {
            filteredReports = new ArrayList<>();
        }
        return filteredReports;
    }

    /**
     * Runs the insert or update off the main thread. For a new report, it then writes the
     * generated id back to the report on the main thread.
     */
    public static class SaveReportTask extends AsyncTask<ContentValues, Integer, Integer> {
        private Report report;
        private int savedId = UNSAVED_ID;
        private boolean isNew = false;

        public SaveReportTask(Report report) {
            this.report = report;
        }

        @Override
        protected void onPostExecute(Integer result) {
            reportResult(result);
        }

        /**
         * Only a new report takes savedId as its id. After an update, savedId holds the provider's
         * count of updated rows, not an id.
         */
        protected void reportResult(Integer result) {
            if (isNew) {
                if (savedId != -1) {
                    report.setId(savedId);
                }
            }
        }

        @Override
        protected Integer doInBackground(final ContentValues... reportValues) {
            return insertOrUpdate(reportValues);
        }

        protected Integer insertOrUpdate(final ContentValues... reportValues) {
            ContentValues reportValue = reportValues[0];
            int id = reportValue.getAsInteger("_id");
            if (id == UNSAVED_ID) {
                isNew = true;
            }

            if (isNew) {
                // Insert without an _id so the provider generates one
                reportValue.remove("_id");
                Uri insertResultUri = CalendarApp.getContext().getContentResolver().insert(ReportsTable.CONTENT_URI, reportValue);
                // A null URI means the insert failed: savedId becomes -1 and no items are written.
                if (insertResultUri == null) {
                    savedId = -1;
                } else {
                    // The generated id of the new report is the second path segment
                    savedId = new Integer(
                            insertResultUri.getPathSegments().get(1));
                    // Items are stored only after the report row exists, under the new id.
                    replaceItems(savedId, report.getItems());
                }
            } else {
                // The affected-row count from update becomes this method's return value.
                savedId = CalendarApp.getContext().getContentResolver().update(ReportsTable.buildUri(id), reportValues[0], null, null);
                replaceItems(report.getId(), report.getItems());
            }
            return savedId;
        }

        /**
         * Replaces rather than merges: all stored items of the report are deleted first, then each
         * item is inserted with itemId set to its list position 0, 1, 2. A null or empty list
         * therefore leaves the report with no items.
         */
        private void replaceItems(int reportId, List<ReportItem> items) {
            CalendarApp.getContext().getContentResolver().delete(ReportItemsTable.buildUri(reportId), null, null);
            if (items != null && items.size() > 0) {
                int i = 0;
                for (ReportItem item : items) {
                    ContentValues cv = item.getContentValues();
                    cv.put("reportId", reportId);
                    cv.put("itemId", i);
                    CalendarApp.getContext().getContentResolver().insert(ReportItemsTable.buildUri(reportId), cv);
                    i++;
                }
            }
        }
    }

    public void delete() {
        // Deletion runs in the background, and its outcome is posted on AppEventBus rather than
        // returned.
        DeleteReportTask task = new DeleteReportTask(CalendarApp.getContext(), this);
        task.execute();
    }

    public static class DeleteReportTask extends AsyncTask<Void, Void, Integer> {
        private int deletedCount = 0;
        private Report report;
        private Context context;

        public DeleteReportTask(Context context, Report report) {
            this.context = context;
            this.report = report;
        }

        @Override
        protected void onPostExecute(Integer result) {
            reportResult(result);
        }

        protected void reportResult(Integer result) {
            // Success requires exactly one deleted row. A ValueOption carrying the old id is
            // posted before the id is reset to UNSAVED_ID, so a later save inserts a fresh row.
            if (deletedCount == 1) {
                AppEventBus.getDefault().post(new ValueOption(true, report.getId(), context.getString(R.string.delete_report_ok)));
                report.setId(Report.UNSAVED_ID);
            } else {
                AppEventBus.getDefault().post(new ValueOption(false, report.getId(), context.getString(R.string.delete_report_error)));
            }
        }

        @Override
        protected Integer doInBackground(Void... nothing) {
            return deleteReport(nothing);
        }

        protected Integer deleteReport(Void... nothing) {
            // An unsaved report is never sent to the provider, so deletedCount stays 0 and the
            // error message is posted.
            if (report.getId() != Report.UNSAVED_ID) {
                deletedCount = context.getContentResolver().delete(ReportsTable.buildUri(report.getId()), null, null);
            }
            return deletedCount;
        }
    }
}
