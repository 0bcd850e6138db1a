/*
 * Read-only accessors shared by a validation response message and its builder: a success flag plus
 * a list of reports, read whole, by index, or as report-or-builder views.
 */
package com.garnolor.one.dppapi.proto.errorhandling;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ValidationResponseOrBuilder extends MessageOrBuilder {
    boolean getSuccess();

    List<ValidationResponse.Report> getReportsList();

    ValidationResponse.Report getReports(int index);

    int getReportsCount();

    List<? extends ValidationResponse.ReportOrBuilder> getReportsOrBuilderList();

    ValidationResponse.ReportOrBuilder getReportsOrBuilder(int index);
}
