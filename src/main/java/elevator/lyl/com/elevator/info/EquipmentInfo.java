/*
 * Holds one equipment record as a mutable bean that Android can pass between components in a
 * Parcel. The record covers registration, the using and maintaining companies, the inspection
 * task, sign-in and sign-out positions, and physical size values. An instance can be built empty
 * and filled through setters, filled in one call by the all-arguments constructor, or rebuilt by
 * CREATOR from data that writeToParcel produced. The parcel constructor and writeToParcel must
 * visit fields in the same sequence, using matching read and write calls. Most values are kept as
 * text, while counts and measurements are boxed so that an unset value stays null across a parcel
 * round trip. Static helpers convert between Date and two hyphen-separated text patterns, using
 * formatters shared by every caller.
 */
package elevator.lyl.com.elevator.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：设备档案实体类
 * 序列化
 */

public class EquipmentInfo extends RecordInfo implements Parcelable {


    /**
     * The Parcelable contract looks up this public static field by the name CREATOR to rebuild
     * instances. Both methods delegate, so all field reading stays in the protected parcel
     * constructor.
     */
    public static final Creator<EquipmentInfo> CREATOR = new Creator<EquipmentInfo>() {
        @Override
        public EquipmentInfo createFromParcel(Parcel in) {
            // Reading starts at the Parcel's current position and consumes exactly the values
            // writeToParcel appended, in the same order.
            return new EquipmentInfo(in);
        }

        @Override
        public EquipmentInfo[] newArray(int size) {
            // The slots start as null and are filled one by one when the framework unparcels an
            // array of records.
            return new EquipmentInfo[size];
        }
    };

    /**
     * The pattern is a four-digit year, a two-digit month and a two-digit day joined by hyphens.
     * getDateString and getDate both use it, so text produced by one parses in the other, using
     * the default locale and time zone.
     */
    private final static SimpleDateFormat SDF_DATE = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Adds a 24-hour hour and a minute, also joined by hyphens rather than colons. Text in the
     * date-only pattern lacks the last two parts, so getDateTime rejects it with ParseException.
     */
    private final static SimpleDateFormat SDF_DATETIME = new SimpleDateFormat("yyyy-MM-dd-HH-mm");

    /**
     * Two separate String fields share one declaration. In writeToParcel they are the first and
     * second values written, and the parcel constructor reads them first.
     */
    private String maintenanceComPhone,//维保单位电话
            areaName;//所属区域

    /**
     * Stored as text exactly as received; none of the static date helpers in this class converts
     * it.
     */
    private String taskStartDate;//任务时间
    private String taskId;//任务id
    private String templateId;//标准模板
    private String hasMaintenance;//是否维保
    private String description;//备注
    private String examineOpinion;//审核意见

    /**
     * Primitive, so a record from the no-argument constructor reports 0 until it is set. It
     * travels as an int placed between examineOpinion and signDate in the parcel layout.
     */
    private int taskType;
    private String signDate;//签到时间
    /**
     * The sign-in coordinates are kept as text and are not parsed anywhere in this class; the
     * sign-out fields below follow the same rule.
     */
    private String signLongitude;//经度
    private String signLatitude;//纬度
    private String signAdress;//地址
    private String signMan;//签到人

    private String signOutMan;//签退人
    private String signOutDate;//签退时间
    private String signOutLongitude;//签退经度
    private String signOutLatitude;//签退纬度
    private String signOutAdress;//签退地址

    private String usersName;//检验人姓名
    /**
     * Held apart from the sign-in coordinates, so a record can carry the task's position and the
     * position where someone signed in at the same time.
     */
    private String jingdu;//检验任务的经度
    private String weidu;//检验任务的纬度
    private String contractId;//所属合同id

    private String companyNumber;//模板所属管理机构code

    /**
     * A plain string, like nextDate and madeDate; only callers that use getDate or getDateTime
     * turn such text into a Date.
     */
    private String createDate;//创建时间
    private String samplingMechanism;//抽检机构
    private String modelNumber;//质量证明文件编号

    private String useStatus;//使用状态
    private String nextDate;//下次检验日期
    private String deviceZl;//设备种类
    private String jydah;//检验档案
    private String deviceName;//设备名称
    /**
     * Written to the parcel after taskSendStatus, so a copy made by CREATOR keeps it.
     */
    private Date mainContractDate;//主合同签订时间
    /**
     * Written to the parcel after taskSendStatus, so it survives a parcel round trip.
     */
    private Integer maintenanceCycle;//维保周期
    /**
     * Written to the parcel after taskSendStatus, so it survives a parcel round trip.
     */
    private Integer leadTime;
    /**
     * 设备档案id
     */
    String equipmentId;
    /**
     * This field and those through taskSendStatus have package access, so classes in the same
     * package can read or assign them without going through the accessors.
     */
    String useComName;//使用单位名称
    String useComPerson;//使用单位联系人
    String useComPhone;//使用单位电话
    String useComAddress;//使用单位地址
    String maintenanceComName;//维保单位名称
    String maintenanceOrg;//维保单位校验机构id
    String maintenanceComType;//维保单位单位类型
    String maintenanceComRelationPerson;//维保单位联系人
    String maintenanceComCode;//维保单位校验机构代码
    String equipmentCode;//设备编号
    String equipmentDirectory;//设备目录
    String equipmentType;//设备种类
    String equipmentVariety;//设备品种
    String useCode;//使用证编号
    String useComEquipmentCode;//使用单位内部代码
    String equipmentAddress;//设备位置
    String equipmentArena;//设备场所
    String equipmentCity;//设备所处市
    String equipmentTown;//设备所处区县
    String productNumber;//产品编号
    String madeDate;//制造日期
    String madeCom;//制造单位
    String specificationModel;//规格型号
    String equipmentPattern;//设备型式
    /**
     * Kept as a field separate from samplingMechanism; each is written, read and accessed on its
     * own.
     */
    String choujianjigou;//抽检机构
    String lineSpeed;//线速度
    String loadWeight;//载重量
    String orgId;//管理机构id
    String areaId;//所属区域id
    /**
     * An int that defaults to 0. Its writeInt in writeToParcel marks where the string block ends
     * and the nullable values begin.
     */
    int taskSendStatus;

    /**
     * The five fields from here down are parcelled as nullable values after taskSendStatus.
     */
    Integer layerNumber;//层可用，
    /**
     * Boxed, so null means the count is absent. Two setters exist for it: one takes int and one
     * takes Integer.
     */
    Integer stationsNumber;//站可用，
    /**
     * Boxed Double, like the two fields below it. writeValue stores a type tag, so both null and a
     * real number come back unchanged from a parcel.
     */
    Double inclinationAngle;//角度，
    Double ladderWidth;//梯级、踏板宽度
    Double liftingHeight;//提升高度


    /**
     * Leaves every object field null and both int fields at 0; callers fill the record through
     * setters.
     */
    public EquipmentInfo() {
    }

    /**
     * Sets every field. All of these values survive a parcel round trip.
     */
    public EquipmentInfo(String maintenanceComPhone, String areaName, String taskStartDate, String taskId, String templateId, String hasMaintenance, String description, String examineOpinion, int taskType, String signDate, String signLongitude, String signLatitude, String signAdress, String signMan, String signOutMan, String signOutDate, String signOutLongitude, String signOutLatitude, String signOutAdress, String usersName, Date mainContractDate, String jingdu, String weidu, String contractId, String companyNumber, String createDate, String samplingMechanism, Integer maintenanceCycle, Integer leadTime, String modelNumber, String useStatus, String nextDate, String deviceZl, String jydah, String deviceName, String equipmentId, String useComName, String useComPerson, String useComPhone, String useComAddress, String maintenanceComName, String maintenanceOrg, String maintenanceComType, String maintenanceComRelationPerson, String maintenanceComCode, String equipmentCode, String equipmentDirectory, String equipmentType, String equipmentVariety, String useCode, String useComEquipmentCode, String equipmentAddress, String equipmentArena, String equipmentCity, String equipmentTown, String productNumber, String madeDate, String madeCom, String specificationModel, String equipmentPattern, String choujianjigou, String lineSpeed, String loadWeight, Integer layerNumber, Integer stationsNumber, Double inclinationAngle, Double ladderWidth, Double liftingHeight, String orgId, String areaId, int taskSendStatus) {
        // The argument order here does not follow the parcel order. mainContractDate comes right
        // after usersName, maintenanceCycle and leadTime sit between samplingMechanism and
        // modelNumber, and the five size values come before orgId. Callers must follow this list,
        // not the order used by writeToParcel.
        this.maintenanceComPhone = maintenanceComPhone;
        this.areaName = areaName;
        this.taskStartDate = taskStartDate;
        this.taskId = taskId;
        this.templateId = templateId;
        this.hasMaintenance = hasMaintenance;
        this.description = description;
        this.examineOpinion = examineOpinion;
        this.taskType = taskType;
        this.signDate = signDate;
        this.signLongitude = signLongitude;
        this.signLatitude = signLatitude;
        this.signAdress = signAdress;
        this.signMan = signMan;
        this.signOutMan = signOutMan;
        this.signOutDate = signOutDate;
        this.signOutLongitude = signOutLongitude;
        this.signOutLatitude = signOutLatitude;
        this.signOutAdress = signOutAdress;
        this.usersName = usersName;
        // The same Date reference is stored, so the caller and this record share one mutable
        // object.
        this.mainContractDate = mainContractDate;
        this.jingdu = jingdu;
        this.weidu = weidu;
        this.contractId = contractId;
        this.companyNumber = companyNumber;
        this.createDate = createDate;
        this.samplingMechanism = samplingMechanism;
        this.maintenanceCycle = maintenanceCycle;
        this.leadTime = leadTime;
        this.modelNumber = modelNumber;
        this.useStatus = useStatus;
        this.nextDate = nextDate;
        this.deviceZl = deviceZl;
        this.jydah = jydah;
        this.deviceName = deviceName;
        this.equipmentId = equipmentId;
        this.useComName = useComName;
        this.useComPerson = useComPerson;
        this.useComPhone = useComPhone;
        this.useComAddress = useComAddress;
        this.maintenanceComName = maintenanceComName;
        this.maintenanceOrg = maintenanceOrg;
        this.maintenanceComType = maintenanceComType;
        this.maintenanceComRelationPerson = maintenanceComRelationPerson;
        this.maintenanceComCode = maintenanceComCode;
        this.equipmentCode = equipmentCode;
        this.equipmentDirectory = equipmentDirectory;
        this.equipmentType = equipmentType;
        this.equipmentVariety = equipmentVariety;
        this.useCode = useCode;
        this.useComEquipmentCode = useComEquipmentCode;
        this.equipmentAddress = equipmentAddress;
        this.equipmentArena = equipmentArena;
        this.equipmentCity = equipmentCity;
        this.equipmentTown = equipmentTown;
        this.productNumber = productNumber;
        this.madeDate = madeDate;
        this.madeCom = madeCom;
        this.specificationModel = specificationModel;
        this.equipmentPattern = equipmentPattern;
        this.choujianjigou = choujianjigou;
        this.lineSpeed = lineSpeed;
        this.loadWeight = loadWeight;
        this.layerNumber = layerNumber;
        this.stationsNumber = stationsNumber;
        this.inclinationAngle = inclinationAngle;
        this.ladderWidth = ladderWidth;
        this.liftingHeight = liftingHeight;
        this.orgId = orgId;
        this.areaId = areaId;
        this.taskSendStatus = taskSendStatus;
    }

    /**
     * Each read must match writeToParcel in both position and type. Reading one value too many,
     * too few or of the wrong kind shifts every later read, leaving fields filled with the wrong
     * data or making the read fail.
     */
    protected EquipmentInfo(Parcel in) {
        maintenanceComPhone = in.readString();
        areaName = in.readString();
        taskStartDate = in.readString();
        taskId = in.readString();
        templateId = in.readString();
        hasMaintenance = in.readString();
        description = in.readString();
        examineOpinion = in.readString();
        // This readInt pairs with writeInt(taskType) at the same slot. For example, the sequence
        // examineOpinion, taskType, signDate is identical on both sides.
        taskType = in.readInt();
        signDate = in.readString();
        signLongitude = in.readString();
        signLatitude = in.readString();
        signAdress = in.readString();
        signMan = in.readString();
        signOutMan = in.readString();
        signOutDate = in.readString();
        signOutLongitude = in.readString();
        signOutLatitude = in.readString();
        signOutAdress = in.readString();
        usersName = in.readString();
        jingdu = in.readString();
        weidu = in.readString();
        contractId = in.readString();
        companyNumber = in.readString();
        createDate = in.readString();
        samplingMechanism = in.readString();
        modelNumber = in.readString();
        useStatus = in.readString();
        nextDate = in.readString();
        deviceZl = in.readString();
        jydah = in.readString();
        deviceName = in.readString();
        // equipmentId is read in the middle of the string block, not first, because the block
        // mirrors writeToParcel rather than the field declarations.
        equipmentId = in.readString();
        useComName = in.readString();
        useComPerson = in.readString();
        useComPhone = in.readString();
        useComAddress = in.readString();
        maintenanceComName = in.readString();
        maintenanceOrg = in.readString();
        maintenanceComType = in.readString();
        maintenanceComRelationPerson = in.readString();
        maintenanceComCode = in.readString();
        equipmentCode = in.readString();
        equipmentDirectory = in.readString();
        equipmentType = in.readString();
        equipmentVariety = in.readString();
        useCode = in.readString();
        useComEquipmentCode = in.readString();
        equipmentAddress = in.readString();
        equipmentArena = in.readString();
        equipmentCity = in.readString();
        equipmentTown = in.readString();
        productNumber = in.readString();
        madeDate = in.readString();
        madeCom = in.readString();
        specificationModel = in.readString();
        equipmentPattern = in.readString();
        choujianjigou = in.readString();
        lineSpeed = in.readString();
        loadWeight = in.readString();
        orgId = in.readString();
        areaId = in.readString();
        // Read at the same spot as the writeInt in writeToParcel.
        taskSendStatus = in.readInt();
        // readSerializable gives back null when null was written, so an unset contract date stays
        // null. The cast is needed because the call returns a Serializable.
        mainContractDate = (Date) in.readSerializable();
        // readValue reads the tag that writeValue stored and returns either null or a boxed
        // Integer. The value is never unboxed here, so null cannot throw.
        maintenanceCycle = (Integer) in.readValue(Integer.class.getClassLoader());
        leadTime = (Integer) in.readValue(Integer.class.getClassLoader());
        layerNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        stationsNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        // The three Double reads follow the four Integer reads, matching the writeValue calls in
        // writeToParcel one for one.
        inclinationAngle = (Double) in.readValue(Double.class.getClassLoader());
        ladderWidth = (Double) in.readValue(Double.class.getClassLoader());
        liftingHeight = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * 0 declares that the flattened form holds no file descriptors; only strings, numbers and a
     * serialized date are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * flags is not consulted, and every call writes the full field set. The order is the strings
     * (with taskType's int among them), then taskSendStatus, then the nullable values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maintenanceComPhone);
        dest.writeString(areaName);
        dest.writeString(taskStartDate);
        dest.writeString(taskId);
        dest.writeString(templateId);
        dest.writeString(hasMaintenance);
        dest.writeString(description);
        dest.writeString(examineOpinion);
        // Written at the same slot where the parcel constructor calls readInt, between
        // examineOpinion and signDate.
        dest.writeInt(taskType);
        dest.writeString(signDate);
        dest.writeString(signLongitude);
        dest.writeString(signLatitude);
        dest.writeString(signAdress);
        dest.writeString(signMan);
        dest.writeString(signOutMan);
        dest.writeString(signOutDate);
        dest.writeString(signOutLongitude);
        dest.writeString(signOutLatitude);
        dest.writeString(signOutAdress);
        dest.writeString(usersName);
        dest.writeString(jingdu);
        dest.writeString(weidu);
        dest.writeString(contractId);
        dest.writeString(companyNumber);
        dest.writeString(createDate);
        dest.writeString(samplingMechanism);
        dest.writeString(modelNumber);
        dest.writeString(useStatus);
        dest.writeString(nextDate);
        dest.writeString(deviceZl);
        dest.writeString(jydah);
        dest.writeString(deviceName);
        dest.writeString(equipmentId);
        dest.writeString(useComName);
        dest.writeString(useComPerson);
        dest.writeString(useComPhone);
        dest.writeString(useComAddress);
        dest.writeString(maintenanceComName);
        dest.writeString(maintenanceOrg);
        dest.writeString(maintenanceComType);
        dest.writeString(maintenanceComRelationPerson);
        dest.writeString(maintenanceComCode);
        dest.writeString(equipmentCode);
        dest.writeString(equipmentDirectory);
        dest.writeString(equipmentType);
        dest.writeString(equipmentVariety);
        dest.writeString(useCode);
        dest.writeString(useComEquipmentCode);
        dest.writeString(equipmentAddress);
        dest.writeString(equipmentArena);
        dest.writeString(equipmentCity);
        dest.writeString(equipmentTown);
        dest.writeString(productNumber);
        dest.writeString(madeDate);
        dest.writeString(madeCom);
        dest.writeString(specificationModel);
        dest.writeString(equipmentPattern);
        dest.writeString(choujianjigou);
        dest.writeString(lineSpeed);
        dest.writeString(loadWeight);
        dest.writeString(orgId);
        dest.writeString(areaId);
        // Anything new should go after the values below, and should be read at the matching
        // spot in the constructor.
        dest.writeInt(taskSendStatus);
        // writeSerializable accepts null, and the reader then gets null back. A non-null Date goes
        // through Java serialization.
        dest.writeSerializable(mainContractDate);
        // writeValue is used instead of writeInt because writeInt would unbox a null Integer and
        // throw NullPointerException. writeValue writes a null marker instead.
        dest.writeValue(maintenanceCycle);
        dest.writeValue(leadTime);
        dest.writeValue(layerNumber);
        dest.writeValue(stationsNumber);
        dest.writeValue(inclinationAngle);
        dest.writeValue(ladderWidth);
        dest.writeValue(liftingHeight);
    }

    /**
     * Returns the text exactly as it was set or unparcelled; no conversion to a number happens
     * here.
     */
    public String getSignLongitude() {
        return signLongitude;
    }

    public void setSignLongitude(String signLongitude) {
        this.signLongitude = signLongitude;
    }

    public String getSignLatitude() {
        return signLatitude;
    }

    public void setSignLatitude(String signLatitude) {
        this.signLatitude = signLatitude;
    }

    public String getSignAdress() {
        return signAdress;
    }

    public void setSignAdress(String signAdress) {
        this.signAdress = signAdress;
    }

    public String getSignMan() {
        return signMan;
    }

    public void setSignMan(String signMan) {
        this.signMan = signMan;
    }

    public String getSignOutMan() {
        return signOutMan;
    }

    public void setSignOutMan(String signOutMan) {
        this.signOutMan = signOutMan;
    }

    public String getSignOutDate() {
        return signOutDate;
    }

    public void setSignOutDate(String signOutDate) {
        this.signOutDate = signOutDate;
    }

    public String getSignOutLongitude() {
        return signOutLongitude;
    }

    public void setSignOutLongitude(String signOutLongitude) {
        this.signOutLongitude = signOutLongitude;
    }

    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public void setSignOutLatitude(String signOutLatitude) {
        this.signOutLatitude = signOutLatitude;
    }

    public String getSignOutAdress() {
        return signOutAdress;
    }

    public void setSignOutAdress(String signOutAdress) {
        this.signOutAdress = signOutAdress;
    }

    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public String getSamplingMechanism() {
        return samplingMechanism;
    }

    public void setSamplingMechanism(String samplingMechanism) {
        this.samplingMechanism = samplingMechanism;
    }

    /**
     * Reports 0 for a record built empty, because the field is a primitive int.
     */
    public int getTaskSendStatus() {
        return taskSendStatus;
    }

    public void setTaskSendStatus(int taskSendStatus) {
        this.taskSendStatus = taskSendStatus;
    }


    /**
     * Returns null when the cycle is unset, including after a parcel round trip. Assigning the
     * result to an int would throw NullPointerException when it is unboxed.
     */
    public Integer getMaintenanceCycle() {
        return maintenanceCycle;
    }

    public void setMaintenanceCycle(Integer maintenanceCycle) {
        this.maintenanceCycle = maintenanceCycle;
    }

    public Integer getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime) {
        this.leadTime = leadTime;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getDeviceZl() {
        return deviceZl;
    }

    public void setDeviceZl(String deviceZl) {
        this.deviceZl = deviceZl;
    }

    public String getJydah() {
        return jydah;
    }

    public void setJydah(String jydah) {
        this.jydah = jydah;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the returned object changes this
     * record.
     */
    public Date getMainContractDate() {
        return mainContractDate;
    }

    /**
     * Stores the reference as given; null is allowed and survives parcelling through
     * writeSerializable.
     */
    public void setMainContractDate(Date mainContractDate) {
        this.mainContractDate = mainContractDate;
    }

    public String getJingdu() {
        return jingdu;
    }

    public void setJingdu(String jingdu) {
        this.jingdu = jingdu;
    }

    public String getWeidu() {
        return weidu;
    }

    public void setWeidu(String weidu) {
        this.weidu = weidu;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUseComName() {
        return useComName;
    }

    public void setUseComName(String useComName) {
        this.useComName = useComName;
    }

    public String getMaintenanceComName() {
        return maintenanceComName;
    }

    public void setMaintenanceComName(String maintenanceComName) {
        this.maintenanceComName = maintenanceComName;
    }

    public String getExamineOpinion() {
        return examineOpinion;
    }

    public void setExamineOpinion(String examineOpinion) {
        this.examineOpinion = examineOpinion;
    }

    public String getMaintenanceComType() {
        return maintenanceComType;
    }

    public void setMaintenanceComType(String maintenanceComType) {
        this.maintenanceComType = maintenanceComType;
    }

    public String getMaintenanceComRelationPerson() {
        return maintenanceComRelationPerson;
    }

    public void setMaintenanceComRelationPerson(String maintenanceComRelationPerson) {
        this.maintenanceComRelationPerson = maintenanceComRelationPerson;
    }

    public String getMaintenanceComPhone() {
        return maintenanceComPhone;
    }

    public void setMaintenanceComPhone(String maintenanceComPhone) {
        this.maintenanceComPhone = maintenanceComPhone;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getUseCode() {
        return useCode;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(String taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getHasMaintenance() {
        return hasMaintenance;
    }

    public void setHasMaintenance(String hasMaintenance) {
        this.hasMaintenance = hasMaintenance;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getUseComPerson() {
        return useComPerson;
    }

    public void setUseComPerson(String useComPerson) {
        this.useComPerson = useComPerson;
    }

    public String getUseComPhone() {
        return useComPhone;
    }

    public void setUseComPhone(String useComPhone) {
        this.useComPhone = useComPhone;
    }

    public String getUseComAddress() {
        return useComAddress;
    }

    public void setUseComAddress(String useComAddress) {
        this.useComAddress = useComAddress;
    }

    public String getMaintenanceOrg() {
        return maintenanceOrg;
    }

    public void setMaintenanceOrg(String maintenanceOrg) {
        this.maintenanceOrg = maintenanceOrg;
    }

    public String getMaintenanceComCode() {
        return maintenanceComCode;
    }

    public void setMaintenanceComCode(String maintenanceComCode) {
        this.maintenanceComCode = maintenanceComCode;
    }

    public String getEquipmentDirectory() {
        return equipmentDirectory;
    }

    public void setEquipmentDirectory(String equipmentDirectory) {
        this.equipmentDirectory = equipmentDirectory;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    /**
     * The matching getter, getEquipmentVariety, is declared further down.
     */
    public void setEquipmentVariety(String equipmentVariety) {
        this.equipmentVariety = equipmentVariety;
    }

    public String getUseComEquipmentCode() {
        return useComEquipmentCode;
    }

    public void setUseComEquipmentCode(String useComEquipmentCode) {
        this.useComEquipmentCode = useComEquipmentCode;
    }

    public String getEquipmentAddress() {
        return equipmentAddress;
    }

    public void setEquipmentAddress(String equipmentAddress) {
        this.equipmentAddress = equipmentAddress;
    }

    public String getEquipmentArena() {
        return equipmentArena;
    }

    public void setEquipmentArena(String equipmentArena) {
        this.equipmentArena = equipmentArena;
    }

    public String getEquipmentCity() {
        return equipmentCity;
    }

    public void setEquipmentCity(String equipmentCity) {
        this.equipmentCity = equipmentCity;
    }

    public String getEquipmentTown() {
        return equipmentTown;
    }

    public void setEquipmentTown(String equipmentTown) {
        this.equipmentTown = equipmentTown;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getMadeCom() {
        return madeCom;
    }

    public void setMadeCom(String madeCom) {
        this.madeCom = madeCom;
    }

    public String getSpecificationModel() {
        return specificationModel;
    }

    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    public String getEquipmentPattern() {
        return equipmentPattern;
    }

    public void setEquipmentPattern(String equipmentPattern) {
        this.equipmentPattern = equipmentPattern;
    }

    public String getChoujianjigou() {
        return choujianjigou;
    }

    public void setChoujianjigou(String choujianjigou) {
        this.choujianjigou = choujianjigou;
    }

    public String getLineSpeed() {
        return lineSpeed;
    }

    public void setLineSpeed(String lineSpeed) {
        this.lineSpeed = lineSpeed;
    }


    /**
     * Returns null while the value is unset; check before unboxing to int.
     */
    public Integer getLayerNumber() {
        return layerNumber;
    }

    /**
     * Returns the boxed value, as its sibling getLayerNumber does, so it is null while stationsNumber
     * is unset (also in a Parcel copy of such an instance).
     */
    public Integer getStationsNumber() {
        return stationsNumber;
    }

    /**
     * Chosen when the argument is an int. For example, setStationsNumber(3) matches this overload
     * exactly and stores a boxed 3. setStationsNumber(null) cannot match int, so it resolves to
     * the Integer overload.
     */
    public void setStationsNumber(int stationsNumber) {
        this.stationsNumber = stationsNumber;
    }

    /**
     * Null while unset, like ladderWidth and liftingHeight, because all three are boxed Doubles.
     */
    public Double getInclinationAngle() {
        return inclinationAngle;
    }

    public void setInclinationAngle(Double inclinationAngle) {
        this.inclinationAngle = inclinationAngle;
    }

    public Double getLadderWidth() {
        return ladderWidth;
    }

    public void setLadderWidth(Double ladderWidth) {
        this.ladderWidth = ladderWidth;
    }

    public Double getLiftingHeight() {
        return liftingHeight;
    }

    public void setLiftingHeight(Double liftingHeight) {
        this.liftingHeight = liftingHeight;
    }


    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }


    /**
     * Uses the shared date-only pattern, so the time of day is dropped from the output. Passing
     * that text to getDate gives midnight of that day in the default time zone.
     */
    public static String getDateString(Date date) {
        return SDF_DATE.format(date);
    }

    /**
     * Throws ParseException when the text does not begin with a year, month and day in the hyphen
     * pattern. Parsing is lenient by default, so month 13 of one year rolls over into month 1 of
     * the next.
     */
    public static Date getDate(String date) throws ParseException {
        return SDF_DATE.parse(date);
    }

    /**
     * Expects all five hyphen-separated parts, so text with only a year, month and day throws
     * ParseException.
     */
    public static Date getDateTime(String date) throws ParseException {
        return SDF_DATETIME.parse(date);
    }

    /**
     * Seconds and milliseconds are dropped, so formatting and then parsing with getDateTime
     * truncates the value to the minute. Callers must still handle the declared ParseException.
     */
    public static String getDateTimeString(Date date) throws ParseException {
        return SDF_DATETIME.format(date);
    }

    /**
     * Returns the value stored by setEquipmentVariety, the parcel constructor or the all-arguments
     * constructor.
     */
    public String getEquipmentVariety() {
        return equipmentVariety;
    }

    /**
     * Plain text; it is not run through getDate or any other helper in this class.
     */
    public String getMadeDate() {
        return madeDate;
    }

    public void setMadeDate(String madeDate) {
        this.madeDate = madeDate;
    }


    /**
     * Takes the boxed type, so null clears the value. Unlike stationsNumber, this field has only
     * one setter.
     */
    public void setLayerNumber(Integer layerNumber) {
        this.layerNumber = layerNumber;
    }

    /**
     * Assigns the boxed value directly, so null is allowed here; getStationsNumber then returns null.
     */
    public void setStationsNumber(Integer stationsNumber) {
        // A call that passes an Integer variable binds here rather than to the int overload, so no
        // unboxing occurs and a null variable does not throw.
        this.stationsNumber = stationsNumber;
    }

}
