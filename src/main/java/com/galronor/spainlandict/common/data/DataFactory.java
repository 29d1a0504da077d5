package com.galronor.spainlandict.common.data;

import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.LabelBean;
import com.galronor.baseframework.base.pojo.YiwenBean;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentActivity;
import com.galronor.spainlandict.controller.exam.activity.ExamMistakeActivity;
import com.galronor.spainlandict.controller.exam.activity.SpecialTrainingActivity;
import com.galronor.spainlandict.entity.exam.ExamCategory;
import com.galronor.spainlandict.entity.exam.SubjectCategory;
import com.galronor.spainlandict.lt.activity.question.ExerciseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed data of the screens: menus, tabs, choices and the question types.
 */
public class DataFactory {

    /**
     * The exam tab's category grid. Each cell opens its screen.
     */
    public static List<ExamCategory> getExamCategorylist() {
        List<ExamCategory> list = new ArrayList<>();
        list.add(new ExamCategory("应试资料", R.drawable.exam_category_document, ExamDocumentActivity.class));
        list.add(new ExamCategory("刷题平台", R.drawable.exam_category_exercise, ExerciseActivity.class));
        list.add(new ExamCategory("专项练习", R.drawable.exam_category_special, SpecialTrainingActivity.class));
        list.add(new ExamCategory("错题巩固", R.drawable.exam_category_mistake, ExamMistakeActivity.class));
        return list;
    }

    /**
     * The Mine tab's menu, in the order of MineFragment's positions 0–6 (rows without icons).
     */
    public static List<LabelBean> getMineMenuList() {
        List<LabelBean> list = new ArrayList<>();
        list.add(new LabelBean("生词库", -1));
        list.add(new LabelBean("水平测试", -1));
        list.add(new LabelBean("邀请好友", -1));
        list.add(new LabelBean("专属老师", -1));
        list.add(new LabelBean("常见问题", -1));
        list.add(new LabelBean("商务合作", -1));
        list.add(new LabelBean("关于我们", -1));
        return list;
    }

    /**
     * The study-material tabs; the value is ExamDocumentFragment's type code.
     */
    public static ArrayList<ItemBean> getDocumentColumns() {
        ArrayList<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean("全部", 0));
        list.add(new ItemBean("推荐", 1));
        list.add(new ItemBean("福利", 2));
        list.add(new ItemBean("免费", 3));
        list.add(new ItemBean("收藏", 4));
        return list;
    }

    /**
     * Question types by the id the server uses (ExamSubject.type, SpecialCategory.question_type_id,
     * QuestionBean.type): 1 口语题 (answered by recording), 2 听力题, 3 阅读题, 4 语法题, 5 词汇题,
     * 6 完形填空, 7 翻译题, 8 写作题. The exercise screen recognises listening and speaking
     * questions by the names "听力题" and "口语题".
     */
    public static Map<Integer, SubjectCategory> getSpecialCategoryMap() {
        return questionTypes();
    }

    /**
     * The wrong-question book's categories: the same question types (MistakeData.type).
     */
    public static Map<Integer, SubjectCategory> getMistakeCategoryMap() {
        return questionTypes();
    }

    private static Map<Integer, SubjectCategory> questionTypes() {
        Map<Integer, SubjectCategory> map = new LinkedHashMap<>();
        String[] names = {"口语题", "听力题", "阅读题", "语法题", "词汇题", "完形填空", "翻译题", "写作题"};
        for (int i = 0; i < names.length; i++) {
            map.put(i + 1, new SubjectCategory(names[i], R.drawable.subject_category_icon));
        }
        return map;
    }

    /**
     * Spanish weekday names from Sunday, the first column of the calendar grids, to Saturday, and
     * Sunday again at index 7: the screens step back from a weekday's value and use 7 for a result
     * of 0.
     */
    public static List<String> getSpainWeekDays() {
        return Arrays.asList("domingo", "lunes", "martes", "miércoles", "jueves", "viernes", "sábado", "domingo");
    }

    /**
     * A weekday name (as the server sends it in DailyReading.date / DailyExam.date) to its column in
     * the Sunday-first calendar grid, Sunday 0 to Saturday 6.
     */
    public static Map<String, Integer> getSpainWeekValueMap() {
        Map<String, Integer> map = new HashMap<>();
        List<String> days = getSpainWeekDays();
        for (int i = 0; i < 7; i++) {
            map.put(days.get(i), i);
        }
        return map;
    }

    /**
     * The sex choices with the values the server uses.
     */
    public static List<ItemBean> getSexItems() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean("男", 1));
        list.add(new ItemBean("女", 2));
        list.add(new ItemBean("保密", 0));
        return list;
    }

    /**
     * The reading screen's translation menu, in the order of its positions: 0 translations hidden,
     * each paragraph's can be opened (the starting state, so selected); 1 all translations shown;
     * 2 translations hidden without the per-paragraph switch.
     */
    public static List<YiwenBean> getYiwenlist() {
        List<YiwenBean> list = new ArrayList<>();
        list.add(new YiwenBean("逐段显示译文", true));
        list.add(new YiwenBean("显示全部译文", false));
        list.add(new YiwenBean("关闭译文", false));
        return list;
    }
}
