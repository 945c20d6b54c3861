/*
 * Stand-in for the aigestudio DatePicker's DPMode: the selection mode (the app only picks single days).
 */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
