/*
 * Carries one elevator's registration record as a Serializable bean: the user unit, the
 * maintenance unit, the equipment details and specifications, the maintenance schedule, and a
 * sign-in/sign-out visit with its positions and people. It is built either empty and then filled
 * through setters, or in one step through the constructor that takes a value for every field. Most
 * values are kept as strings with no parsing or checks; mainContractDate is the only Date,
 * madeDate is a Long, and a few counts and sizes are numbers. Area holds lists of these records,
 * and FailedEquipment can point to one.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;
import java.util.Date;

/**
 *电梯维保工程登记表中，使用单位备案信息
 */
public class ElevatorEquipment implements Serializable{
    /**
     * Fields with no access modifier, like this one, are package-private, so other classes in the
     * bean package can read and write them directly without the getters and setters.
     */
    String equipmentId;//设备id
    String useComName;//使用单位名称
    /**
     * This is a mutable java.util.Date, and the getter and setter pass the same object around, so
     * changing it outside also changes this record.
     */
    private Date mainContractDate;//主合同日期
    /**
     * jingdu and weidu are plain strings; nothing here parses them, checks a range, or ties them
     * to the sign-in or sign-out coordinates below.
     */
    private String jingdu;
    private String weidu;
    private String contractId;//合同id
    private String companyNumber;//单位组织机构代码
    /**
     * Held as text rather than as a Date like mainContractDate, so its format is whatever the
     * producer wrote.
     */
    private String createDate;//创建时间
    private String usersName;//用户名称
    private String deviceName;//电梯名称

    /**
     * 使用单位
     */
    String useComPerson;//使用单位联系人
    String useComPhone;//使用单位电话
    String useComAddress;//使用单位地址

    /**
     * 维保单位
     */
    String maintenanceComName;//维保单位名称
    String maintenanceOrg;//维保单位下面的组织
    String maintenanceComType;//维保单位所属分类
    String maintenanceComRelationPerson;//维保单位相关人员
    String maintenanceComCode;//维保单位码

    /**
     * 设备信息
     */
    String equipmentCode;//设备代码
    String equipmentDirectory;//设备分类
    String equipmentType;//设备类型
    String equipmentVariety;//设备品种
    String useCode;//单位编号
    /**
     * samplingMechanism and choujianjigou carry the same label but are separate fields with their
     * own accessors and constructor arguments; setting one leaves the other unchanged.
     */
    private String samplingMechanism;//抽检机构
    /**
     * maintenanceCycle and leadTime are boxed Integers, so they are null when unset, and unboxing
     * them into int arithmetic would then throw NullPointerException.
     */
    private Integer maintenanceCycle;//维护周期

    private Integer leadTime;//前置时间

    private String modelNumber;//型号
    /**
     * 使用情况
     */
    private String useStatus;
    /**
     * Kept as a string; nothing in this class computes it from maintenanceCycle, leadTime or
     * recordOverDate.
     */
    private String nextDate;
    private String deviceZl;//质量
    private String jydah;
    String useComEquipmentCode;//使用单位设备编号
    /**
     * Address, position, city and town are separate strings, and none is built from the others.
     */
    String equipmentAddress;//设备地址
    String equipmentArena;//设备位置
    String equipmentCity;//城市
    String equipmentTown;//乡镇
    String productNumber;
    /**
     * The unit of this Long is not fixed here. FailedEquipment keeps its own madeDate as a String,
     * so moving the value between the two needs a conversion.
     */
    Long madeDate;//出厂日期
    String madeCom;//制造单位码

    private String makeComName;  //制造单位名称
    String specificationModel; //规格型号
    String equipmentPattern; //设备样式
    String choujianjigou; //抽检机构
    /**
     * Speed and load weight are strings, so any unit or decimal text is stored as entered and must
     * be parsed before arithmetic.
     */
    String lineSpeed;//运行速度
    String loadWeight;//载重量
    /**
     * layerNumber and stationsNumber are primitive ints that start at 0, so an unset value cannot
     * be told apart from a real zero, unlike the nullable Integer and Double fields.
     */
    int layerNumber;//层数

    int stationsNumber;//站数量
    /**
     * The three Double fields default to null, so code that reads them into a double must check
     * for null first.
     */
    Double inclinationAngle;//倾斜角度
    Double ladderWidth;//梯级（踏板）宽度
    Double liftingHeight;//提升高度

    /**
     * 维保记录
     */
    String orgId;//使用单位组织
    String areaId;//维保单位区域
    String recordOverDate;//上次有效截至日期

    /**
     * A boxed Integer that is null until set. Its codes are not defined in this class, and nothing
     * here links it to whether the sign-in or sign-out fields are filled.
     */
    private Integer signStatus;//签到状态

    private String signDate;//签到日期
    /**
     * Sign-in and sign-out each store a date, longitude, latitude, address and person id as
     * separate strings. No method here fills or clears them as a set, so a caller must set each
     * one.
     */
    private String signLongitude;//签到经度
    private String signLatitude;//签到纬度
    private String signAdress;//签到地址
    private String signMan;//签到人员  id

    private String signOutMan;//签退人员  id
    private String signOutDate;//签退日期
    private String signOutLongitude;//签退经度
    private String signOutLatitude;//签退纬度
    private String signOutAdress;//签退地址

    /**
     * taskType is the last constructor argument and is free text, with no checked set of values.
     */
    private String taskType;//任务类型

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * usersName is an independent string; it is not looked up from the signMan or signOutMan ids.
     */
    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    /**
     * Returns the boxed value, so a caller assigning it to an int gets NullPointerException while
     * it is unset.
     */
    public Integer getSignStatus() {
        return signStatus;
    }

    /**
     * Any Integer, including null, is stored unchanged.
     */
    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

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

    /**
     * Stores only the sign-in person id; the sign-out person is set separately through
     * setSignOutMan.
     */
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

    /**
     * The sign-out date is kept as text and not compared with signDate, so a sign-out earlier than
     * the sign-in is accepted.
     */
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

    /**
     * recordOverDate is a string, and nothing here compares it with nextDate or the current date.
     */
    public String getRecordOverDate() {
        return recordOverDate;
    }

    public void setRecordOverDate(String recordOverDate) {
        this.recordOverDate = recordOverDate;
    }

    /**
     * Leaves every reference field null and layerNumber and stationsNumber at 0, so callers fill
     * it through setters.
     */
    public ElevatorEquipment() {

    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getUseComName() {
        return useComName;
    }

    public void setUseComName(String useComName) {
        this.useComName = useComName;
    }

    public Date getMainContractDate() {
        return mainContractDate;
    }

    public void setMainContractDate(Date mainContractDate) {
        this.mainContractDate = mainContractDate;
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

    public String getMaintenanceComName() {
        return maintenanceComName;
    }

    public void setMaintenanceComName(String maintenanceComName) {
        this.maintenanceComName = maintenanceComName;
    }

    public String getMaintenanceOrg() {
        return maintenanceOrg;
    }

    public void setMaintenanceOrg(String maintenanceOrg) {
        this.maintenanceOrg = maintenanceOrg;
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

    public String getMaintenanceComCode() {
        return maintenanceComCode;
    }

    public void setMaintenanceComCode(String maintenanceComCode) {
        this.maintenanceComCode = maintenanceComCode;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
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

    public String getEquipmentVariety() {
        return equipmentVariety;
    }

    public void setEquipmentVariety(String equipmentVariety) {
        this.equipmentVariety = equipmentVariety;
    }

    public String getUseCode() {
        return useCode;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

    public String getSamplingMechanism() {
        return samplingMechanism;
    }

    public void setSamplingMechanism(String samplingMechanism) {
        this.samplingMechanism = samplingMechanism;
    }

    public Integer getMaintenanceCycle() {
        return maintenanceCycle;
    }

    /**
     * Accepts null and any value, including zero or negative; no range is enforced.
     */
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

    /**
     * Returns the stored string as written; no date parsing happens here.
     */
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

    public Long getMadeDate() {
        return madeDate;
    }

    /**
     * Accepts null, which the getter then returns unchanged.
     */
    public void setMadeDate(Long madeDate) {
        this.madeDate = madeDate;
    }

    public String getMadeCom() {
        return madeCom;
    }

    public void setMadeCom(String madeCom) {
        this.madeCom = madeCom;
    }

    public String getMakeComName() {
        return makeComName;
    }

    public void setMakeComName(String makeComName) {
        this.makeComName = makeComName;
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

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    /**
     * Returns 0 when never set, because the field is a primitive int.
     */
    public int getLayerNumber() {
        return layerNumber;
    }

    /**
     * Stores any int, including negative values; no range check is made.
     */
    public void setLayerNumber(int layerNumber) {
        this.layerNumber = layerNumber;
    }

    public int getStationsNumber() {
        return stationsNumber;
    }

    public void setStationsNumber(int stationsNumber) {
        this.stationsNumber = stationsNumber;
    }

    /**
     * Returns the boxed Double, which is null until set.
     */
    public Double getInclinationAngle() {
        return inclinationAngle;
    }

    /**
     * Null is accepted and kept, and no angle range is enforced.
     */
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * areaId is a plain string, so changing it does not move this record between the lists of any
     * Area objects.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Assigns each argument to the field of the same name, with no checks or copies. Many
     * neighbouring parameters are Strings, so passing two in swapped order still compiles but
     * stores them in the wrong fields; for example, giving useComPhone where useComPerson is
     * expected compiles without complaint.
     */
    public ElevatorEquipment(String equipmentId, String useComName, Date mainContractDate, String jingdu, String weidu, String contractId, String companyNumber, String createDate, String usersName, String deviceName, String useComPerson, String useComPhone, String useComAddress, String maintenanceComName, String maintenanceOrg, String maintenanceComType, String maintenanceComRelationPerson, String maintenanceComCode, String equipmentCode, String equipmentDirectory, String equipmentType, String equipmentVariety, String useCode, String samplingMechanism, Integer maintenanceCycle, Integer leadTime, String modelNumber, String useStatus, String nextDate, String deviceZl, String jydah, String useComEquipmentCode, String equipmentAddress, String equipmentArena, String equipmentCity, String equipmentTown, String productNumber, Long madeDate, String madeCom, String makeComName, String specificationModel, String equipmentPattern, String choujianjigou, String lineSpeed, String loadWeight, int layerNumber, int stationsNumber, Double inclinationAngle, Double ladderWidth, Double liftingHeight, String orgId, String areaId, String recordOverDate, Integer signStatus, String signDate, String signLongitude, String signLatitude, String signAdress, String signMan, String signOutMan, String signOutDate, String signOutLongitude, String signOutLatitude, String signOutAdress, String taskType) {
        this.equipmentId = equipmentId;
        this.useComName = useComName;
        this.mainContractDate = mainContractDate;
        this.jingdu = jingdu;
        this.weidu = weidu;
        this.contractId = contractId;
        this.companyNumber = companyNumber;
        this.createDate = createDate;
        this.usersName = usersName;
        this.deviceName = deviceName;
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
        this.samplingMechanism = samplingMechanism;
        this.maintenanceCycle = maintenanceCycle;
        this.leadTime = leadTime;
        this.modelNumber = modelNumber;
        this.useStatus = useStatus;
        this.nextDate = nextDate;
        this.deviceZl = deviceZl;
        this.jydah = jydah;
        this.useComEquipmentCode = useComEquipmentCode;
        this.equipmentAddress = equipmentAddress;
        this.equipmentArena = equipmentArena;
        this.equipmentCity = equipmentCity;
        this.equipmentTown = equipmentTown;
        this.productNumber = productNumber;
        this.madeDate = madeDate;
        this.madeCom = madeCom;
        this.makeComName = makeComName;
        this.specificationModel = specificationModel;
        this.equipmentPattern = equipmentPattern;
        this.choujianjigou = choujianjigou;
        this.lineSpeed = lineSpeed;
        this.loadWeight = loadWeight;
        // These arguments are primitive ints, so a caller cannot pass null for layerNumber or
        // stationsNumber, unlike the Integer arguments.
        this.layerNumber = layerNumber;
        this.stationsNumber = stationsNumber;
        this.inclinationAngle = inclinationAngle;
        this.ladderWidth = ladderWidth;
        this.liftingHeight = liftingHeight;
        this.orgId = orgId;
        this.areaId = areaId;
        this.recordOverDate = recordOverDate;
        this.signStatus = signStatus;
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
        this.taskType = taskType;
    }



    /**
     * The jingdu and weidu accessors come after the constructor but act like the others, returning
     * and storing the string as it is.
     */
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



}
