/*
 * Holds one loan product's details and supplies the row data for the product screens. The
 * auditInfo, loanCondition and loanStep lists hold the items for the three multi-item adapters,
 * and each item reports a fixed item-type constant. loanCounts and loanTimes describe the amount
 * and term ranges, with listed values as RangeValuesBean entries. Apart from accessors, the only
 * logic is computerPayAmount, which combines the text dayRate with a caller's amount and days and
 * branches on loanModel. Every type here, including the list element types, implements
 * Serializable.
 */
package com.dorleno.android.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {
    /**
     * These are the values openType may hold: 0 browser, 1 googlePlay, 2 download.
     */
    public static final int OPEN_TYPE_BROWSER = 0;
    public static final int OPEN_TYPE_GOOGLEPLAY = 1;
    public static final int OPEN_TYPE_DOWNLOAD = 2;
    private String afAppid;
    private String androidLink;
    private String btnCopyWriting;
    /**
     * Daily rate kept as text. computerPayAmount parses it with Float.valueOf, so null or a
     * non-numeric value makes that method return its all-"0" array.
     */
    private String dayRate;
    private String detailArea;
    private String detailCompanyIntro;
    private String detailCompanyName;
    private String detailEndRate;
    private String detailLoanTime;
    private String detailOverdue;
    private String detailPass;
    private String detailPassTime;
    private String detailPressWay;
    private String detailRate;
    private String detailRepayRate;
    private String detailRepayType;
    private String detailRepayWay;
    private String downloadUrl;
    private String grade;
    private int id;
    private String introduction;
    private String iosLink;
    private String lendingRateGrade;
    private LoanCountsBean loanCounts;
    /**
     * Picks the split in computerPayAmount. With 1, interest is taken out of the amount received.
     * With 0, interest is added to the total repaid. Any other value leaves both of those entries
     * at "0" and fills only the interest.
     */
    private int loanModel;
    private LoanTimesBean loanTimes;
    private String logo;
    private String name;
    /**
     * setOpenType stores any int, and nothing here limits it to the OPEN_TYPE_ constants.
     */
    private int openType;
    private int orderCode;
    private String passRateGrade;
    private int passTime;
    private String serviceChargeGrade;
    /**
     * Row items for AuditInfoAdapter, each reporting item type 10000.
     */
    private List<AuditInfoBean> auditInfo;
    /**
     * Row items for LoanCdtAdapter, each reporting item type 1000.
     */
    private List<LoanConditionBean> loanCondition;
    /**
     * Row items for LoanStepAdapter, which also report item type 1000.
     */
    private List<LoanStepBean> loanStep;
    private String productIntroduceLink;

    public String getAfAppid() {
        return afAppid;
    }

    public void setAfAppid(String afAppid) {
        this.afAppid = afAppid;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }

    public String getBtnCopyWriting() {
        return btnCopyWriting;
    }

    public void setBtnCopyWriting(String btnCopyWriting) {
        this.btnCopyWriting = btnCopyWriting;
    }

    public String getDayRate() {
        return dayRate;
    }

    public void setDayRate(String dayRate) {
        this.dayRate = dayRate;
    }

    public String getDetailArea() {
        return detailArea;
    }

    public void setDetailArea(String detailArea) {
        this.detailArea = detailArea;
    }

    public String getDetailCompanyIntro() {
        return detailCompanyIntro;
    }

    public void setDetailCompanyIntro(String detailCompanyIntro) {
        this.detailCompanyIntro = detailCompanyIntro;
    }

    public String getDetailCompanyName() {
        return detailCompanyName;
    }

    public void setDetailCompanyName(String detailCompanyName) {
        this.detailCompanyName = detailCompanyName;
    }

    public String getDetailEndRate() {
        return detailEndRate;
    }

    public void setDetailEndRate(String detailEndRate) {
        this.detailEndRate = detailEndRate;
    }

    public String getDetailLoanTime() {
        return detailLoanTime;
    }

    public void setDetailLoanTime(String detailLoanTime) {
        this.detailLoanTime = detailLoanTime;
    }

    public String getDetailOverdue() {
        return detailOverdue;
    }

    public void setDetailOverdue(String detailOverdue) {
        this.detailOverdue = detailOverdue;
    }

    public String getDetailPass() {
        return detailPass;
    }

    public void setDetailPass(String detailPass) {
        this.detailPass = detailPass;
    }

    public String getDetailPassTime() {
        return detailPassTime;
    }

    public void setDetailPassTime(String detailPassTime) {
        this.detailPassTime = detailPassTime;
    }

    public String getDetailPressWay() {
        return detailPressWay;
    }

    public void setDetailPressWay(String detailPressWay) {
        this.detailPressWay = detailPressWay;
    }

    public String getDetailRate() {
        return detailRate;
    }

    public void setDetailRate(String detailRate) {
        this.detailRate = detailRate;
    }

    public String getDetailRepayRate() {
        return detailRepayRate;
    }

    public void setDetailRepayRate(String detailRepayRate) {
        this.detailRepayRate = detailRepayRate;
    }

    public String getDetailRepayType() {
        return detailRepayType;
    }

    public void setDetailRepayType(String detailRepayType) {
        this.detailRepayType = detailRepayType;
    }

    public String getDetailRepayWay() {
        return detailRepayWay;
    }

    public void setDetailRepayWay(String detailRepayWay) {
        this.detailRepayWay = detailRepayWay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIosLink() {
        return iosLink;
    }

    public void setIosLink(String iosLink) {
        this.iosLink = iosLink;
    }

    public String getLendingRateGrade() {
        return lendingRateGrade;
    }

    public void setLendingRateGrade(String lendingRateGrade) {
        this.lendingRateGrade = lendingRateGrade;
    }

    public LoanCountsBean getLoanCounts() {
        return loanCounts;
    }

    public void setLoanCounts(LoanCountsBean loanCounts) {
        this.loanCounts = loanCounts;
    }

    public int getLoanModel() {
        return loanModel;
    }

    public void setLoanModel(int loanModel) {
        this.loanModel = loanModel;
    }

    public LoanTimesBean getLoanTimes() {
        return loanTimes;
    }

    public void setLoanTimes(LoanTimesBean loanTimes) {
        this.loanTimes = loanTimes;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public String getPassRateGrade() {
        return passRateGrade;
    }

    public void setPassRateGrade(String passRateGrade) {
        this.passRateGrade = passRateGrade;
    }

    public int getPassTime() {
        return passTime;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    public String getServiceChargeGrade() {
        return serviceChargeGrade;
    }

    public void setServiceChargeGrade(String serviceChargeGrade) {
        this.serviceChargeGrade = serviceChargeGrade;
    }

    public List<AuditInfoBean> getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(List<AuditInfoBean> auditInfo) {
        this.auditInfo = auditInfo;
    }

    public List<LoanConditionBean> getLoanCondition() {
        return loanCondition;
    }

    public void setLoanCondition(List<LoanConditionBean> loanCondition) {
        this.loanCondition = loanCondition;
    }

    public List<LoanStepBean> getLoanStep() {
        return loanStep;
    }

    public void setLoanStep(List<LoanStepBean> loanStep) {
        this.loanStep = loanStep;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getProductIntroduceLink() {
        return productIntroduceLink;
    }

    public void setProductIntroduceLink(String productIntroduceLink) {
        this.productIntroduceLink = productIntroduceLink;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    // Returns {total repayment, amount received, interest}; "0" entries if input can't be parsed
    public String[] computerPayAmount(String amount, String time) {
        // All three parses happen before any slot is written. A failed parse therefore returns
        // this array untouched, never half filled.
        String[] result = new String[]{"0", "0", "0"};
        try {
            float rate = Float.valueOf(getDayRate());//日息
            // time must be a whole number of days written as text. "7.5" or null throws and ends
            // in the catch.
            int days = Integer.valueOf(time);
            int am = Integer.valueOf(amount);
            // Computed in float. With amount "1000", dayRate "0.1" and time "7", this gives 1000 ×
            // 0.1 / 100 × 7 ≈ 7.0.
            float interest = am * rate / 100.0F * days;//总息

            // The cast truncates toward zero, so 7.9 becomes "7". A float beyond the int range
            // clamps to Integer.MAX_VALUE.
            result[2] = String.valueOf((int) interest);
            // In the example, this gives received "993" and total "1000".
            if (1 == loanModel) {
                result[1] = String.valueOf((int) (am - interest));
                result[0] = String.valueOf(am);
            } else if (0 == loanModel) {
                result[1] = String.valueOf(am);
                result[0] = String.valueOf((int) (am + interest));
            }

        } catch (Exception e) {
        }

        // Entries are plain decimal integers with no grouping or currency sign.
        return result;
    }

    /**
     * One audit timeline row. Its type 10000 is the key under which AuditInfoAdapter registers its
     * layout.
     */
    public static class AuditInfoBean implements Serializable, MultiItemEntity {
        public static final int type = 10000;
        private String auditContent;
        private String auditImage;
        private String auditTitle;

        public String getAuditContent() {
            return auditContent;
        }

        public void setAuditContent(String auditContent) {
            this.auditContent = auditContent;
        }

        public String getAuditImage() {
            return auditImage;
        }

        public void setAuditImage(String auditImage) {
            this.auditImage = auditImage;
        }

        public String getAuditTitle() {
            return auditTitle;
        }

        public void setAuditTitle(String auditTitle) {
            this.auditTitle = auditTitle;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * One condition row. Its type 1000 equals LoanStepBean.type, and each list goes to an adapter
     * that registers a single layout under that key.
     */
    public static class LoanConditionBean implements Serializable, MultiItemEntity {
        public static final int type = 1000;
        private String limite;

        public String getLimite() {
            return limite;
        }

        public void setLimite(String limite) {
            this.limite = limite;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * Amount range of a product, with min and max as text and optional listed values. It reports
     * LoanConditionBean.type, 1000, as its item type.
     */
    public static class LoanCountsBean implements Serializable, MultiItemEntity {
        private String amountMax;
        private String amountMin;
        private int amountType;
        private List<RangeValuesBean> amountValues;

        public String getAmountMax() {
            return amountMax;
        }

        public void setAmountMax(String amountMax) {
            this.amountMax = amountMax;
        }

        public String getAmountMin() {
            return amountMin;
        }

        public void setAmountMin(String amountMin) {
            this.amountMin = amountMin;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public List<RangeValuesBean> getAmountValues() {
            return amountValues;
        }

        public void setAmountValues(List<RangeValuesBean> amountValues) {
            this.amountValues = amountValues;
        }

        @Override
        public int getItemType() {
            return LoanConditionBean.type;
        }
    }

    /**
     * Term range, parallel to LoanCountsBean but not a MultiItemEntity. Its timeType is text,
     * whereas amountType is an int.
     */
    public static class LoanTimesBean implements Serializable {
        private String timeMax;
        private String timeMin;
        private String timeType;
        private List<RangeValuesBean> timeValues;

        public String getTimeMin() {
            return timeMin;
        }

        public void setTimeMin(String timeMin) {
            this.timeMin = timeMin;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public String getTimeMax() {
            return timeMax;
        }

        public void setTimeMax(String timeMax) {
            this.timeMax = timeMax;
        }

        public List<RangeValuesBean> getTimeValues() {
            return timeValues;
        }

        public void setTimeValues(List<RangeValuesBean> timeValues) {
            this.timeValues = timeValues;
        }
    }

    /**
     * One timeline step. LoanStepAdapter maps its type 1000 to the same timeline layout that
     * AuditInfoAdapter uses for 10000.
     */
    public static class LoanStepBean implements Serializable, MultiItemEntity {
        public static final int type = 1000;
        private String stepImage;
        private String stepTitle;

        public String getStepImage() {
            return stepImage;
        }

        public void setStepImage(String stepImage) {
            this.stepImage = stepImage;
        }

        public String getStepTitle() {
            return stepTitle;
        }

        public void setStepTitle(String stepTitle) {
            this.stepTitle = stepTitle;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
