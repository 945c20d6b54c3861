/*
 * Carries one upload record as plain mutable fields: a name, a description, a resources string, an
 * examine opinion and a list of WbResources_toexamine items. Each field is read and replaced
 * directly, without checks.
 */
package elevator.lyl.com.elevator.bean;

import java.util.List;

public class UploadRecord {
    String name;
    List<WbResources_toexamine> list ;
    String description;
    String wbResources;
    private String examineOpinion;

    /**
     * The examine opinion comes first here, unlike the field order. All arguments except the list
     * are Strings, so swapped arguments still compile.
     */
    public UploadRecord(String examineOpinion,String name, List<WbResources_toexamine> list, String description,String wbResources) {
        this.name = name;
        this.list = list;
        this.description = description;
        this.wbResources = wbResources;
        this.examineOpinion=examineOpinion;
    }

    public String getWbResources() {
        return wbResources;
    }

    public void setWbResources(String wbResources) {
        this.wbResources = wbResources;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WbResources_toexamine> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getList.
     */
    public void setList(List<WbResources_toexamine> list) {
        this.list = list;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExamineOpinion() {
        return examineOpinion;
    }

    public void setExamineOpinion(String examineOpinion) {
        this.examineOpinion = examineOpinion;
    }

    public UploadRecord() {

    }
}
